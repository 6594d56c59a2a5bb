package com.sytato.kojicam.activity;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

/**
 * Prepared listener: starts the video once the player is ready.
 */
public final class PreviewVideoCompleteListener implements OnPreparedListener {

    private final PreviewVideoActivity activity;

    public PreviewVideoCompleteListener(PreviewVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {
        activity.startVideo();
    }
}
