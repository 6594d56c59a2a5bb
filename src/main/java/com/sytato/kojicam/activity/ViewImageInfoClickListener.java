/*
 * Info-button listener that forwards the tap to ViewImageActivity.openImageInfo, which publishes
 * the current picture and opens ImageInfoActivity.
 */
package com.sytato.kojicam.activity;

import android.view.View;

public final class ViewImageInfoClickListener implements View.OnClickListener {
    private final ViewImageActivity activity;

    public ViewImageInfoClickListener(ViewImageActivity viewImageActivity) {
        this.activity = viewImageActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openImageInfo(view);
    }
}
