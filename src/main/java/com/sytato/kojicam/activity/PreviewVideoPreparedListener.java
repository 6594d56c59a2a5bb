package com.sytato.kojicam.activity;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

/**
 * Prepared listener: starts the video once the player is ready.
 */
public final class PreviewVideoPreparedListener implements OnPreparedListener {

    private final PreviewVideoActivity activity;

    public PreviewVideoPreparedListener(PreviewVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {
        // Starting here waits for the player to finish preparing, rather than starting as soon as
        // the source is set.
        activity.startVideo();
    }
}
