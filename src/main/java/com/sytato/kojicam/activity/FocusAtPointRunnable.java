package com.sytato.kojicam.activity;

/**
 * Focuses the camera at a tapped point of the preview, whose size is taken at the tap.
 */
public final class FocusAtPointRunnable implements Runnable {
    private final MainActivity activity;
    private final float x;
    private final float y;
    /**
     * Width and height are fixed when the task is made, so a preview resized before it runs uses
     * the old size.
     */
    private final int width;
    private final int height;

    public FocusAtPointRunnable(MainActivity activity, float x, float y, int width, int height) {
        this.activity = activity;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        activity.focusAtPoint(x, y, width, height);
    }
}
