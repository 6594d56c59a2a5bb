package com.sytato.kojicam.activity;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

/**
 * Restarts the video view given at construction each time it completes.
 */
public final class VideoViewLoopListener implements com.devbrackets.android.exomedia.listener.OnCompletionListener {

    private final VideoView videoView;

    public VideoViewLoopListener(VideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * Called at every end of playback, so the video loops until the listener is removed.
     */
    @Override
    public final void onCompletion() {
        // Static call, so this callback holds no activity reference.
        BillingAdActivity.restartVideo(this.videoView);
    }
}
