/*
 * Forwards straight to MyPostActivity and finishes, so it never sets a layout and Back does not
 * return to it.
 */
package com.garradex.aleo.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher: opens My posts.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MyPostActivity.class));
        finish();
    }
}
