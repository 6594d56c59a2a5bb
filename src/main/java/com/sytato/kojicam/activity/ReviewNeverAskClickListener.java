/*
 * Dialog button listener that carries a SharedPreferences and a key; on click it passes both, with
 * the dialog and button index, to the static BillingAdActivity.onNeverAskClicked, so no activity
 * is held.
 */
package com.sytato.kojicam.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class ReviewNeverAskClickListener implements DialogInterface.OnClickListener {
    private final SharedPreferences preferences;
    private final String key;

    public ReviewNeverAskClickListener(SharedPreferences sharedPreferences, String str) {
        this.preferences = sharedPreferences;
        this.key = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        BillingAdActivity.onNeverAskClicked(this.preferences, this.key, dialogInterface, which);
    }
}
