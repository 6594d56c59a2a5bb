/*
 * Singleton ad-load callback that keeps the most recently loaded native ad in the static
 * BillingAdActivity.nativeAd field, overwriting any earlier ad.
 */
package com.sytato.kojicam.activity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdHolderListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public static final AdHolderListener instance = new AdHolderListener();

    private AdHolderListener() {
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        BillingAdActivity.nativeAd = ad;
    }
}
