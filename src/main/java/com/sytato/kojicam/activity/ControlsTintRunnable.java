package com.sytato.kojicam.activity;

/**
 * Posts a tint change to the main screen with the aspect ratio and its above-16:9 flag captured up front.
 */
public final class ControlsTintRunnable implements Runnable {

    private final MainActivity activity;
    private final Integer aspectRatio;
    private final boolean above169;

    /**
     * The values are fixed at construction, so the applied tint reflects the state at posting, not
     * at running.
     */
    public ControlsTintRunnable(MainActivity activity, Integer aspectRatio, boolean above169) {
        this.activity = activity;
        this.aspectRatio = aspectRatio;
        this.above169 = above169;
    }

    @Override
    public final void run() {
        // The value is boxed and is passed on as it was captured, even if it is null.
        this.activity.setControlsTint(this.aspectRatio, this.above169);
    }
}
