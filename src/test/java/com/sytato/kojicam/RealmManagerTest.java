/*
 * Exercises RealmManager: rows are written from a worker thread, then read through
 * findAllPicturesNewestFirst on the main thread. Results fetched before a background write keep
 * their old size until the main looper idles, and a new manager opened on the same application
 * reads what was written to the file. Ordering is newest createDate first, with ties broken by
 * descending id.
 */
package com.sytato.kojicam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sytato.kojicam.util.AppPreferences;
import com.sytato.kojicam.util.RealmManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import io.realm.g0;
import model.EditSettings;
import model.PhotoInfo;

/** The photo store: rows saved on any thread show in the live lists after a main-looper turn, and stay in the file. */
@RunWith(RobolectricTestRunner.class)
public class RealmManagerTest {

    /**
     * Builds a photo whose paths derive from its id, so id 3 gives /p/3.jpg, /p/3_FN.jpg and
     * /p/3_COVER.jpg, with the given creation time in milliseconds.
     */
    private static PhotoInfo photo(long id, long createdAt) {
        PhotoInfo photo = new PhotoInfo(id, "/p/" + id + ".jpg", "/p/" + id + "_FN.jpg", "/p/" + id + "_COVER.jpg", null);
        photo.setCreateDate(new Date(createdAt));
        return photo;
    }

    /**
     * Settings keyed by the same id as the photo they belong to.
     */
    private static EditSettings settings(long id) {
        EditSettings settings = new EditSettings();
        settings.setEditId(id);
        return settings;
    }

    /**
     * join waits for the writes to finish, so callers see them committed; the worker opens its own
     * manager with openForCurrentThread instead of using the caller's.
     */
    private static void saveOnAnotherThread(RealmManager store, PhotoInfo... photos) throws InterruptedException {
        Thread thread = new Thread(() -> {
            RealmManager own = store.openForCurrentThread();
            for (PhotoInfo p : photos) own.savePictureWithSettings(p, settings(p.getPhotoId()));
        });
        thread.start();
        thread.join();
    }

    @Test
    public void photosSavedInTheBackgroundShowNewestFirstAfterTheMainLooperRuns() throws Exception {
        RealmManager store = AppPreferences.getRealmManager(); // opened by the application
        // Fetched before the write so the test can watch the list catch up.
        g0<PhotoInfo> live = store.findAllPicturesNewestFirst();

        saveOnAnotherThread(store, photo(1, 1000), photo(2, 2000));
        // The background commit reaches this main-thread list only once the main looper runs.
        assertEquals(0, live.size());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, live.size());
        assertEquals(Long.valueOf(2), live.get(0).getPhotoId());
        assertEquals(Long.valueOf(1), live.get(1).getPhotoId());
        // After ids 1 and 2 the next id is 3.
        assertEquals(Long.valueOf(3), store.nextId());
    }

    @Test
    public void deleteRemovesTheRowAndANewStoreReadsTheRestFromTheFile() throws Exception {
        RealmManager store = new RealmManager(RuntimeEnvironment.getApplication());
        saveOnAnotherThread(store, photo(1, 1000), photo(2, 2000), photo(3, 3000));
        g0<PhotoInfo> live = store.findAllPicturesNewestFirst();
        // Newest first, index 1 is photo 2, the one deleted below.
        PhotoInfo second = live.get(1);

        store.deletePictureSettings(2L);
        shadowOf(Looper.getMainLooper()).idle();

        // The object read earlier no longer refers to a row once that row is deleted.
        assertFalse(second.isValid());
        assertEquals(2, live.size());
        // A second manager reads the file, not the first manager's results: ids 3 and 1 remain,
        // newest first.
        g0<PhotoInfo> reread = new RealmManager(RuntimeEnvironment.getApplication()).findAllPicturesNewestFirst();
        assertEquals(2, reread.size());
        assertEquals(Long.valueOf(3), reread.get(0).getPhotoId());
        assertEquals("/p/3_FN.jpg", reread.get(0).getUrl());
        assertEquals(Long.valueOf(1), reread.get(1).getPhotoId());
    }

    @Test
    public void savingAnIdAgainReplacesItsRowAndSameTimesGoByIdDescending() throws Exception {
        RealmManager store = new RealmManager(RuntimeEnvironment.getApplication());
        // Both photos share createDate 1000, so the id decides their order.
        saveOnAnotherThread(store, photo(1, 1000), photo(2, 1000));
        PhotoInfo edited = photo(1, 1000);
        edited.setUrl("/p/1_edited.jpg");

        // Saving an existing id on the main thread replaces that row, so the count stays 2.
        store.savePictureWithSettings(edited, settings(1));

        g0<PhotoInfo> all = store.findAllPicturesNewestFirst();
        assertEquals(2, all.size());
        // On a tie in time, the larger id, 2, comes first.
        assertEquals(Long.valueOf(2), all.get(0).getPhotoId());
        assertEquals("/p/1_edited.jpg", all.get(1).getUrl());
    }
}
