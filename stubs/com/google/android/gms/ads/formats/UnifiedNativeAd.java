// Stand-in for Google Mobile Ads (play-services-ads, not served): a native ad. No ad ever loads here, so
// no instance is ever made and the load listener is never called.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
