/*
 * Builds a ProgressDialog with a message that the user cannot cancel, and hands it back unshown,
 * so the caller decides when to show and dismiss it.
 */
package com.CyviVik.Dialogs;

import android.app.ProgressDialog;
import android.content.Context;

/** Ready-made dialogs. */
public class DialogUtils {

    /** A spinner dialog with the message, made but not shown, that the back key does not close. */
    public static ProgressDialog progressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }
}
