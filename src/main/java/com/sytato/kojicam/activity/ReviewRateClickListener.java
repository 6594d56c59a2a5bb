package com.sytato.kojicam.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Unlike ReviewNeverAskClickListener, it keeps the activity, because the target is an instance
 * method. It forwards the preferences, the key and the choice.
 */
public final class ReviewRateClickListener implements DialogInterface.OnClickListener {
    private final BillingAdActivity activity;
    private final SharedPreferences preferences;
    private final String key;

    /**
     * All three are bound here; the dialog keeps them, and so the activity, reachable while shown.
     */
    public ReviewRateClickListener(BillingAdActivity billingAdActivity, SharedPreferences sharedPreferences, String str) {
        this.activity = billingAdActivity;
        this.preferences = sharedPreferences;
        this.key = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which value passes through unchanged, so the activity decides what each button does.
        this.activity.onRateNowClicked(this.preferences, this.key, dialogInterface, which);
    }
}
