/*
 * Task that holds captured JPEG bytes and hands that same array to MainActivity.processJpeg when
 * run, so processing can be queued.
 */
package com.sytato.kojicam.activity;

public final class ProcessJpegRunnable implements Runnable {

    private final MainActivity activity;
    private final byte[] data;

    public ProcessJpegRunnable(MainActivity activity, byte[] data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void run() {
        activity.processJpeg(data);
    }
}
