/*
 * Ad-load callback bound to one ad view and one container; when an ad arrives it passes all three
 * to BillingAdActivity.showNativeAd, so each listener fills only the layout it was built with.
 */
package com.sytato.kojicam.activity;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    private final BillingAdActivity owner;
    private final UnifiedNativeAdView adView;
    private final LinearLayout container;

    public NativeAdLoadedListener
            (BillingAdActivity owner, UnifiedNativeAdView adView, LinearLayout container) {
        this.owner = owner;
        this.adView = adView;
        this.container = container;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        owner.showNativeAd(adView, container, ad);
    }
}
