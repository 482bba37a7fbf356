/*
 * Stand-in for FirebaseUI's AuthUI, a sign-in service that is not rebuilt here: it gives the
 * sign-in Intent, and playPhoneSignIn plays the phone sign-in screen for runs and tests.
 */
package com.firebase.ui.auth;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.List;
import java.util.UUID;

public class AuthUI {

    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN";
    private static final AuthUI instance = new AuthUI();

    public static AuthUI getInstance() {
        return instance;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /**
     * Plays the phone sign-in screen, for runs and tests alone: signs in the user of this phone
     * number (the same number is always the same user) and gives back the RESULT_OK data Intent.
     */
    public static Intent playPhoneSignIn(String phoneNumber) {
        String uid = UUID.nameUUIDFromBytes(phoneNumber.getBytes()).toString().replace("-", "");
        FirebaseAuth.getInstance().signIn(new FirebaseUser(uid));
        return new Intent().putExtra(IdpResponse.EXTRA_PHONE_NUMBER, phoneNumber);
    }

    public static class SignInIntentBuilder {
        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            return this;
        }

        public Intent build() {
            return new Intent(ACTION_SIGN_IN);
        }
    }

    public static class IdpConfig {
        public static class PhoneBuilder {
            public IdpConfig build() {
                return new IdpConfig();
            }
        }
    }
}
