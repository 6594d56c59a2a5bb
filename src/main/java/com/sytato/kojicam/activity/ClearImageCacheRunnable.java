/*
 * Wraps the application's image-cache clearing in a Runnable so it runs on whatever thread
 * executes it.
 */
package com.sytato.kojicam.activity;

public final class ClearImageCacheRunnable implements Runnable {

    private final MyApplication application;

    public ClearImageCacheRunnable(MyApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        application.clearImageCache();
    }
}
