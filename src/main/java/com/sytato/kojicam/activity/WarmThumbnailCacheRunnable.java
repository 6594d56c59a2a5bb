package com.sytato.kojicam.activity;

/**
 * Background task that has the splash screen warm the filter thumbnail cache.
 */
public final class WarmThumbnailCacheRunnable implements Runnable {

    private final SplashActivity activity;

    public WarmThumbnailCacheRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Runs on whatever thread is given this runnable; nothing here posts back.
        this.activity.warmThumbnailCache();
    }
}
