package com.sytato.kojicam.activity;

/**
 * Posted task that ends the splash screen.
 */
public final class SplashRunnable implements Runnable {

    private final SplashActivity activity;

    public SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.warmThumbnailCache();
    }
}
