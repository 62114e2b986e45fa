/*
 * Base activity giving subclasses a per-class log tag, progress-dialog hooks that only log, and a
 * keyboard-hiding helper. onStop calls hideProgressDialog, so a subclass override of that hook
 * runs each time the activity stops.
 */
package com.drarerex.sample.view.firebase;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.drarerex.frame.provider.helper.Logger;

public class BaseGoogleActivity extends AppCompatActivity {

    /**
     * Evaluated per instance, so each subclass logs under its own simple class name.
     */
    protected final String TAG = this.getClass().getSimpleName();

    public void showProgressDialog() {
        Logger.d(TAG, "showProgressDialog() called");
    }

    public void hideProgressDialog() {
        Logger.d(TAG, "hideProgressDialog() called");
    }

    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);

        // getSystemService can return null, and the check skips hiding in that case; flag 0
        // requests no extra hide options.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        hideProgressDialog();
    }
}
