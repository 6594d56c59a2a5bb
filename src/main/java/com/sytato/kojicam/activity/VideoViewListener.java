package com.sytato.kojicam.activity;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

/**
 * Callback that sets up the video view given at construction.
 */
public final class VideoViewListener implements com.devbrackets.android.exomedia.listener.OnCompletionListener {

    private final VideoView videoView;

    public VideoViewListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion() {
        // Static call, so this callback holds no activity reference.
        BillingAdActivity.setupVideoView(this.videoView);
    }
}
