/*
 * Shared stateless scan listener; its private constructor leaves INSTANCE as the only one, and
 * each completed scan goes on to ColorUtil.logScanCompleted.
 */
package com.sytato.kojicam.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener INSTANCE = new MediaScanListener();

    private MediaScanListener() {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        ColorUtil.logScanCompleted(path, uri);
    }
}
