package com.sytato.kojicam.activity;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

/**
 * On completion, passes the held VideoView to the static playVideo helper.
 */
public final class VideoViewCompletionListener implements d.b.a.a.k.d_2 {
    private final VideoView videoView;

    public VideoViewCompletionListener(VideoView videoView2) {
        this.videoView = videoView2;
    }

    @Override
    public final void a() {
        BillingAdActivity.lambda$playVideo$0(this.videoView);
    }
}
