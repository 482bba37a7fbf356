package com.garradex.aleo.HelperClass;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A progress dialog that shows a message.
 */
public class MyProgressDialog extends ProgressDialog {

    public MyProgressDialog(Context context, String message) {
        super(context);
        setMessage(message);
    }
}
