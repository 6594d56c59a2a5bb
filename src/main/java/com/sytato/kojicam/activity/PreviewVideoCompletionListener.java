package com.sytato.kojicam.activity;

/**
 * Restarts the preview video each time it completes, so it loops.
 */
public final class PreviewVideoCompletionListener implements com.devbrackets.android.exomedia.listener.OnCompletionListener {
    private final PreviewVideoActivity activity;

    public PreviewVideoCompletionListener(PreviewVideoActivity previewVideoActivity) {
        this.activity = previewVideoActivity;
    }

    @Override
    public final void onCompletion() {
        this.activity.restartVideo();
    }
}
