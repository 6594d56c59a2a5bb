package com.sytato.kojicam.activity;

import com.sytato.kojicam.util.CountDownGate;

/**
 * Runs a camera task posted to the main thread, skipped when the flag asks for an open camera
 * and there is none; the gate, if any, is released either way.
 */
public final class PostGateRunnable implements Runnable {
    private final MainActivity activity;
    private final boolean flag;
    private final CountDownGate gate;
    private final Runnable task;

    public PostGateRunnable(MainActivity activity, boolean flag, CountDownGate gate, Runnable task) {
        this.activity = activity;
        this.flag = flag;
        this.gate = gate;
        this.task = task;
    }

    @Override
    public final void run() {
        // All checks happen in runIfCameraOpen; this task only keeps its arguments until the main
        // thread runs it.
        activity.runIfCameraOpen(flag, gate, task);
    }
}
