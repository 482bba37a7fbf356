/*
 * Stand-in for Firebase Firestore's DocumentReference (see FirebaseFirestore).
 */
package com.google.firebase.firestore;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore db;
    private final String path;

    DocumentReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(db.snapshot(path));
    }

    /** With SetOptions.merge() the fields not named are kept; otherwise the document is replaced. */
    public Task<Void> set(Map<String, Object> data, SetOptions options) {
        return db.write(path, data, options.merge);
    }

    public Task<Void> delete() {
        return db.write(path, null, false);
    }

    /**
     * Delivers the document's current state at once, then again after each write or delete of it,
     * until the activity is destroyed.
     */
    public void addSnapshotListener(Activity activity, EventListener<DocumentSnapshot> listener) {
        db.addListener(path, activity, listener);
    }
}
