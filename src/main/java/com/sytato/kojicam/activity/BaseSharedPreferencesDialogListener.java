package com.sytato.kojicam.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Unlike SharedPreferencesDialogListener, it keeps the activity, because the target is an instance
 * method. It forwards the preferences, the key and the choice.
 */
public final class BaseSharedPreferencesDialogListener implements DialogInterface.OnClickListener {
    private final BillingAdActivity activity;
    private final SharedPreferences preferences;
    private final String key;

    public BaseSharedPreferencesDialogListener(BillingAdActivity billingAdActivity, SharedPreferences sharedPreferences, String str) {
        this.activity = billingAdActivity;
        this.preferences = sharedPreferences;
        this.key = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BillingAdActivity billingAdActivity = this.activity;
        billingAdActivity.lambda$switchDialog$0$BillingAdActivity(this.preferences, this.key, dialogInterface, i);
    }
}
