/*
 * Forwards FileSaver's saved notification, the name and the written file, to the image viewer
 * activity's export handler, without touching the file itself.
 */
package com.sytato.kojicam.activity;

import java.io.File;

import lib.file.core.io.save.FileSaver;

/**
 * Forwards the saved-file callback to
 * {@link ViewImageActivity#onFileExported(String, File)}.
 */
public final class ViewImageFileListener implements FileSaver.FileSavedListener {

    private final ViewImageActivity activity;

    public ViewImageFileListener(ViewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileSaved(String name, File file) {
        activity.onFileExported(name, file);
    }
}
