package com.sytato.kojicam.activity;

/**
 * Start-up worker: checks whether the RenderScript scripts can run here; if not, captures take
 * the Java path.
 */
public final class RenderScriptCheckRunnable implements Runnable {

    private final MainActivity activity;

    public RenderScriptCheckRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The check runs on whichever thread runs this task; nothing here switches to the UI
        // thread.
        activity.checkRenderScriptSupport();
    }
}
