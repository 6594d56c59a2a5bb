/*
 * Completes a save by forwarding the title and file that FileSaver reports to the preview
 * activity's export-finished handler; the file is passed on as given, without checks here.
 */
package com.sytato.kojicam.activity;

import java.io.File;

import lib.file.core.io.save.FileSaver;

/**
 * Forwards the saved-file callback to
 * {@link PreviewVideoActivity#onExportFinished(String, File)}.
 */
public final class PreviewVideoSaveListener implements FileSaver.FileSavedListener {

    private final PreviewVideoActivity activity;

    public PreviewVideoSaveListener(PreviewVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileSaved(String title, File file) {
        activity.onExportFinished(title, file);
    }
}
