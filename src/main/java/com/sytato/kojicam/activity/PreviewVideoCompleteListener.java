package com.sytato.kojicam.activity;

import lib.media.core.player.listener.CompleteListener;

/**
 * Playback-complete listener whose only action is to refresh SKU details.
 */
public final class PreviewVideoCompleteListener implements CompleteListener {

    private final PreviewVideoActivity activity;

    public PreviewVideoCompleteListener(PreviewVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.refreshSkuDetails();
    }
}
