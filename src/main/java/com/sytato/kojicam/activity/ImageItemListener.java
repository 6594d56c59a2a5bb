/*
 * Gallery item click handler that forwards the position, photo record and anchor view to
 * ImageActivity.openPicture without changing them.
 */
package com.sytato.kojicam.activity;

import android.view.View;

import com.sytato.kojicam.util.PhotoOpenListener;

import model.PhotoInfo;

public final class ImageItemListener implements PhotoOpenListener {

    private final ImageActivity activity;

    public ImageItemListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int index, PhotoInfo item, View anchor) {
        activity.openPicture(index, item, anchor);
    }
}
