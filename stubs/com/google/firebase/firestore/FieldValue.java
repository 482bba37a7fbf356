/*
 * Stand-in for Firebase Firestore's FieldValue (see FirebaseFirestore).
 */
package com.google.firebase.firestore;

public class FieldValue {

    static final FieldValue SERVER_TIMESTAMP = new FieldValue();

    /** A placeholder that becomes the time of the write. */
    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }
}
