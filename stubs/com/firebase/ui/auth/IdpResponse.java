/*
 * Stand-in for FirebaseUI's IdpResponse (see AuthUI): the sign-in screen's result.
 */
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {

    public static final String EXTRA_PHONE_NUMBER = "phoneNumber";
    /** A failed sign-in's code, e.g. 10 for no network, 20 for an unknown error. */
    public static final String EXTRA_ERROR_CODE = "errorCode";

    private final String phoneNumber;
    private final int errorCode;

    private IdpResponse(String phoneNumber, int errorCode) {
        this.phoneNumber = phoneNumber;
        this.errorCode = errorCode;
    }

    /** Null when there is no data, as when the user backed out. */
    public static IdpResponse fromResultIntent(Intent data) {
        if (data == null) {
            return null;
        }
        return new IdpResponse(data.getStringExtra(EXTRA_PHONE_NUMBER), data.getIntExtra(EXTRA_ERROR_CODE, 0));
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
