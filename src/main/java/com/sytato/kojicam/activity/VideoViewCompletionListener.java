package com.sytato.kojicam.activity;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

/**
 * On completion, passes the held VideoView to the static playVideo helper.
 */
public final class VideoViewCompletionListener implements com.devbrackets.android.exomedia.listener.OnPreparedListener {
    private final VideoView videoView;

    public VideoViewCompletionListener(VideoView videoView2) {
        this.videoView = videoView2;
    }

    @Override
    public final void onPrepared() {
        BillingAdActivity.lambda$playVideo$0(this.videoView);
    }
}
