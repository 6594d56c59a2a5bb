/*
 * Connects a play control's clicks to the video filter activity, passing the clicked view so one
 * handler can serve any view this listener is set on.
 */
package com.sytato.kojicam.activity;

import android.view.View;

/**
 * Forwards clicks to {@link VideoFilterActivity#onPlayClick(View)}.
 */
public final class VideoFilterPlayClickListener implements android.view.View.OnClickListener {

    private final VideoFilterActivity activity;

    public VideoFilterPlayClickListener(VideoFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPlayClick(v);
    }
}
