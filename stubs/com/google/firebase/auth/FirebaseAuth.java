/*
 * Stand-in for Firebase Auth, which is not served: it keeps the signed-in user of this process.
 * Only the sign-in stand-in (AuthUI) signs a user in.
 */
package com.google.firebase.auth;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    public void signOut() {
        currentUser = null;
    }

    /** Called by the sign-in stand-in once a phone number is verified. */
    public void signIn(FirebaseUser user) {
        currentUser = user;
    }
}
