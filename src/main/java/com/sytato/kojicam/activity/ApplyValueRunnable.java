package com.sytato.kojicam.activity;

/**
 * Posts a tint change to the main screen with a value and flag captured up front.
 */
public final class ApplyValueRunnable implements Runnable {

    private final MainActivity activity;
    private final Integer value;
    private final boolean flag;

    public ApplyValueRunnable(MainActivity activity, Integer v, boolean flag) {
        this.activity = activity;
        this.value = v;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // The value is boxed and is passed on as it was captured, even if it is null.
        this.activity.setControlsTint(this.value, this.flag);
    }
}
