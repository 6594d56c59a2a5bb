package com.sytato.kojicam.activity;

/**
 * Runs grantAdFree on the preview video screen when the callback fires.
 */
public final class PreviewVideoCompletionListener implements com.devbrackets.android.exomedia.listener.OnCompletionListener {
    private final PreviewVideoActivity activity;

    public PreviewVideoCompletionListener(PreviewVideoActivity previewVideoActivity) {
        this.activity = previewVideoActivity;
    }

    @Override
    public final void onCompletion() {
        this.activity.grantAdFree();
    }
}
