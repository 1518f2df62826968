/*
 * Shows a plain message dialog whose OK button closes it without any callback.
 */
package com.lanrarel.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public class Dialogs {

    public static void showErrorDialogBox(Activity activity, String msg) {
        new AlertDialog.Builder(activity).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
    }
}
