/*
 * Hands player errors to the preview activity and returns the activity's boolean unchanged to the
 * player library, which decides what that result means.
 */
package com.sytato.kojicam.activity;

import com.devbrackets.android.exomedia.listener.OnErrorListener;

/**
 * Forwards errors to {@link PreviewVideoActivity#onError(Exception)}.
 */
public final class PreviewVideoErrorListener implements OnErrorListener {

    private final PreviewVideoActivity activity;

    public PreviewVideoErrorListener(PreviewVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(Exception e) {
        return activity.onError(e);
    }
}
