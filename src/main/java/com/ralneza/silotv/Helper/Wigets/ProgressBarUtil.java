/*
 * Shows and hides one blocking, indeterminate progress dialog through static calls that share a
 * single stored dialog reference.
 */
package com.ralneza.silotv.Helper.Wigets;

import android.app.ProgressDialog;
import android.content.Context;

import com.ralneza.silotv.Helper.Validator;

/**
 * A class to manage the progress bars
 *
 */
public class ProgressBarUtil {

    static ProgressDialog mDialog;

    public static void showProgressbar(Context c, String message) {
        // Each call replaces the stored dialog, so dismissProgressbar can only reach the most
        // recent one.
        mDialog = new ProgressDialog(c);
        if (Validator.isNullOrEmpty(message)) {
            mDialog.setMessage("Please Wait...");
        } else {
            mDialog.setMessage(message);
        }
        mDialog.setCancelable(false);
        mDialog.setIndeterminate(true);
        mDialog.show();
    }

    public static void dismissProgressbar() {
        // Does nothing if no dialog has been shown yet.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
