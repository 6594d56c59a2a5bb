package com.sytato.kojicam.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Stateless as to the activity: forwards the preferences, the key and the dialog choice to a
 * static helper in BillingAdActivity.
 */
public final class SharedPreferencesDialogListener implements DialogInterface.OnClickListener {
    private final SharedPreferences preferences;
    private final String key;

    public SharedPreferencesDialogListener(SharedPreferences sharedPreferences, String str) {
        this.preferences = sharedPreferences;
        this.key = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BillingAdActivity.lambda$switchDialog$1(this.preferences, this.key, dialogInterface, i);
    }
}
