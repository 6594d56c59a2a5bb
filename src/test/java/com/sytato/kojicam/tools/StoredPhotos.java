/*
 * Builds a solid-colour bitmap for a test photo, writes it three times through ColorUtil, records
 * the paths and creation date in a PhotoInfo, and stores that with edit settings before returning
 * it.
 */
package com.sytato.kojicam.tools;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.sytato.kojicam.util.AppPreferences;
import com.sytato.kojicam.util.ColorUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import model.EditSettings;
import model.PhotoInfo;

/** Stores a photo as the camera does: original, filtered and thumbnail JPEGs, and the store rows. */
public final class StoredPhotos {
    private StoredPhotos() {
    }

    public static PhotoInfo save(long id, long createdAt, int width, int height) {
        Context app = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Red depends on the id so photos differ: id 3 gives red 120.
        bitmap.eraseColor(Color.rgb(40 * (int) id, 90, 160));
        PhotoInfo photo = new PhotoInfo(id, ColorUtil.saveBitmap(app, id + "", bitmap, false).getPath(),
                ColorUtil.saveBitmap(app, id + "", bitmap, true).getPath(),
                ColorUtil.saveBitmap(app, id + "_COVER", bitmap, false).getPath(), null);
        photo.setCreateDate(new Date(createdAt));
        EditSettings settings = new EditSettings();
        settings.setEditId(id);
        // Each stored photo gets filter 7 and its own id as edit id.
        settings.setFilterId(7);
        AppPreferences.getRealmManager().savePictureWithSettings(photo, settings);
        // Runs tasks queued on the main looper so the stored rows are in place before the caller
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return photo;
    }
}
