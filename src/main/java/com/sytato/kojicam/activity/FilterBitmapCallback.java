/*
 * Receives the rendered bitmap from the filter output and passes it, with the path fixed at
 * construction, to FilterActivity.savePreset.
 */
package com.sytato.kojicam.activity;

import android.graphics.Bitmap;

import app.filter.core.render.BitmapOutput;

public final class FilterBitmapCallback implements BitmapOutput.Callback {

    private final FilterActivity activity;
    private final String path;

    public FilterBitmapCallback(FilterActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onBitmap(Bitmap bmp) {
        activity.savePreset(this.path, bmp);
    }
}
