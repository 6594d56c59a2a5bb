/*
 * File-saver callback that forwards the saved path and file to ImageActivity.saveSelectedTo on the
 * activity given at construction.
 */
package com.sytato.kojicam.activity;

import java.io.File;

public final class ImageFileCallback implements lib.file.core.io.save.FileSaver.FileSavedListener {

    private final ImageActivity activity;

    public ImageFileCallback(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFileSaved(String path, File file) {
        activity.saveSelectedTo(path, file);
    }
}
