/*
 * Holds the VideoView given at construction and, when ExoMedia reports the player prepared, hands
 * it to the static BillingAdActivity.startVideo.
 */
package com.sytato.kojicam.activity;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

/**
 * Once the player is prepared, starts the held VideoView.
 */
public final class VideoViewPreparedListener implements com.devbrackets.android.exomedia.listener.OnPreparedListener {
    private final VideoView videoView;

    public VideoViewPreparedListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared() {
        BillingAdActivity.startVideo(this.videoView);
    }
}
