/*
 * Small shared UI helpers: a blocking loading dialog, price text with three decimals, and the
 * dining table prompt. Each helper works alone and keeps no state. The table prompt writes its
 * result through PreferenceStorage, where the dine-in screens can read it back.
 */
package com.lanrarel.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.lanrarel.R;

import java.util.Locale;

public class ConstantMethods {

    // A spinner stands in for the GIF.
    public static Dialog getGifDialogLoader(Context context) {
        Dialog dialog = new Dialog(context);
        // It cannot be cancelled, so Back does not close it, and the caller must dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(context));
        return dialog;
    }

    /**
     * Locale.US keeps a dot as the decimal separator, so 421 gives "421.000" and 120.5 gives
     * "120.500".
     */
    public static String get3DecimalValu(double value) {
        return String.format(Locale.US, "%.3f", value);
    }

    // OK saves the table number unless the field is empty.
    public static void DiningTableSelection(final Activity activity, String title) {
        final EditText edtTableNumber = new EditText(activity);
        // This only asks for a numeric keyboard. The saved value is whatever text the field holds.
        edtTableNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(activity).setTitle(title).setView(edtTableNumber)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String tableNumber = edtTableNumber.getText().toString().trim();
                        if (!tableNumber.isEmpty())
                            new PreferenceStorage(activity).setStringData(PreferenceStorage.KEY_TABLE_NUMBER, tableNumber);
                    }
                }).setNegativeButton(activity.getString(R.string.cancelText), null).show();
    }
}
