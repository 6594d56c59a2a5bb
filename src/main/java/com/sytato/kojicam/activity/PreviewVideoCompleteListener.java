package com.sytato.kojicam.activity;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

/**
 * Playback-complete listener whose only action is to refresh SKU details.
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
