/*
 * Edit-button listener that forwards the tap to ViewImageActivity.onEditClicked, which starts the
 * editor for result code 12345.
 */
package com.sytato.kojicam.activity;

import android.view.View;

public final class ViewImageEditClickListener implements View.OnClickListener {
    private final ViewImageActivity activity;

    public ViewImageEditClickListener(ViewImageActivity viewImageActivity) {
        this.activity = viewImageActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onEditClicked(view);
    }
}
