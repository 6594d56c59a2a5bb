package com.sytato.kojicam.activity;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

/**
 * Callback that sets up the video view given at construction.
 */
public final class VideoViewListener implements d.b.a.a.k.b_2 {

    private final VideoView videoView;

    public VideoViewListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void a() {
        // Static call, so this callback holds no activity reference.
        BillingAdActivity.setupVideoView(this.videoView);
    }
}
