/*
 * Sends each ImageCallback result, typed only as Object, on to the activity's showIapDialog, which
 * has to interpret it; no checking or conversion happens here.
 */
package com.sytato.kojicam.activity;

import com.sytato.kojicam.util.ImageCallback;

/**
 * Forwards the result to {@link ImageActivity#showIapDialog(Object)}.
 */
public final class ImageActivityCallback implements ImageCallback {

    private final ImageActivity activity;

    public ImageActivityCallback(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object inventory) {
        activity.showIapDialog(inventory);
    }
}
