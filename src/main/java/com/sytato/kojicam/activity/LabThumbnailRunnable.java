/*
 * Task that passes its file to MainActivity.showLabThumbnail when run, so the call can be posted
 * instead of made directly.
 */
package com.sytato.kojicam.activity;

import java.io.File;

public final class LabThumbnailRunnable implements Runnable {

    private final MainActivity activity;
    private final File file;

    public LabThumbnailRunnable(MainActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void run() {
        activity.showLabThumbnail(file);
    }
}
