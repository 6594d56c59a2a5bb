/*
 * Click handler bound to one SystemAd at construction; a tap passes that ad and the tapped view to
 * MainActivity.onAdClicked.
 */
package com.sytato.kojicam.activity;

import android.view.View;

import com.sytato.kojicam.config.SystemAd;

public final class SystemAdClickListener implements View.OnClickListener {

    private final MainActivity activity;
    private final SystemAd ad;

    public SystemAdClickListener(MainActivity activity, SystemAd ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public final void onClick(View v) {
        activity.onAdClicked(ad, v);
    }
}
