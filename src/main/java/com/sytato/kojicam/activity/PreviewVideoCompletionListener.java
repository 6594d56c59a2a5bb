package com.sytato.kojicam.activity;

/**
 * Runs grantAdFree on the preview video screen when the callback fires.
 */
public final class PreviewVideoCompletionListener implements d.b.a.a.k.b_2 {
    private final PreviewVideoActivity activity;

    public PreviewVideoCompletionListener(PreviewVideoActivity previewVideoActivity) {
        this.activity = previewVideoActivity;
    }

    @Override
    public final void a() {
        this.activity.grantAdFree();
    }
}
