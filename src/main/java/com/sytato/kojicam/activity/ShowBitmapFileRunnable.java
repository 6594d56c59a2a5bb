/*
 * Task that passes its captured string to MainActivity.showBitmapFromFile when run, so the call
 * can be posted rather than made inline.
 */
package com.sytato.kojicam.activity;

public final class ShowBitmapFileRunnable implements Runnable {

    private final MainActivity activity;
    private final String text;

    public ShowBitmapFileRunnable(MainActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        activity.showBitmapFromFile(text);
    }
}
