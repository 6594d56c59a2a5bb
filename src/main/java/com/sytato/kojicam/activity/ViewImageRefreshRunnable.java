/*
 * Posted to the pager after the editor returns OK; run calls ViewImageActivity.reloadPictures to
 * refill the list and reposition the pager.
 */
package com.sytato.kojicam.activity;

public final class ViewImageRefreshRunnable implements Runnable {
    private final ViewImageActivity activity;

    public ViewImageRefreshRunnable(ViewImageActivity viewImageActivity) {
        this.activity = viewImageActivity;
    }

    @Override
    public final void run() {
        this.activity.reloadPictures();
    }
}
