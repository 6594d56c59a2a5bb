package com.sytato.kojicam.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import io.realm.g0;
import model.EditSettings;
import model.PhotoInfo;

/**
 * The store of saved photos: each PhotoInfo with the EditSettings of the same id, kept in memory and
 * written through to one file in the app's files folder. Every query hands out the stored objects
 * themselves, one instance per row. Query results are live lists that, as in Realm, change only on
 * a turn of the main looper after a write.
 */
public class RealmManager {
    /**
     * Sorted by createDate, then id, then reversed. With equal dates, id 5 comes before id 3.
     */
    private static final Comparator<PhotoInfo> NEWEST_FIRST =
            Comparator.comparing(PhotoInfo::getCreateDate).thenComparing(PhotoInfo::getPhotoId).reversed();

    private final File file;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * These are weak references, so results no caller holds any longer can be collected and are
     * pruned on refresh.
     */
    private final List<WeakReference<g0<PhotoInfo>>> liveResults = new ArrayList<>();
    private List<PhotoInfo> photos = new ArrayList<>();
    private List<EditSettings> settings = new ArrayList<>();
    /**
     * It is volatile so that every thread sees close and reopen.
     */
    private volatile boolean open = true;

    @SuppressWarnings("unchecked")
    public RealmManager(Context context) {
        file = new File(context.getFilesDir(), "pictures.ser");
        if (file.exists()) {
            // A failed read is logged and the store continues; if only the settings fail, the
            // photos are kept with no settings.
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                photos = (List<PhotoInfo>) in.readObject();
                settings = (List<EditSettings>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                Log.e("RealmManager", "cannot read " + file, e);
            }
        }
    }

    // The store stays readable when closed; these only track what the screens asked for.
    public boolean isOpen() {
        return open;
    }

    public void reopen() {
        open = true;
    }

    public void close() {
        open = false;
    }

    // One store serves every thread.
    public RealmManager openForCurrentThread() {
        return this;
    }

    public synchronized Long nextId() {
        // For example, ids 2 and 7 give 8, and an empty store gives 1. Deleting the highest row
        // lets its id be handed out again.
        long max = 0;
        for (PhotoInfo p : photos) {
            max = Math.max(max, p.getPhotoId());
        }
        return max + 1;
    }

    /**
     * All photos, newest first (ties: the higher id first).
     */
    public g0<PhotoInfo> findAllPicturesNewestFirst() {
        // Each result is registered so that later writes refresh it.
        g0<PhotoInfo> results = new g0<>(this::sortedPhotos);
        synchronized (liveResults) {
            liveResults.add(new WeakReference<>(results));
        }
        return results;
    }

    /**
     * The stored settings of a photo, or null.
     */
    public synchronized EditSettings findSettings(Long photoId) {
        for (EditSettings s : settings) {
            if (Objects.equals(s.a(), photoId)) return s;
        }
        return null;
    }

    private synchronized List<PhotoInfo> sortedPhotos() {
        // The sort runs on a copy, so the stored list keeps the order it was inserted in.
        List<PhotoInfo> list = new ArrayList<>(photos);
        list.sort(NEWEST_FIRST);
        return list;
    }

    /**
     * Adds the photo and its settings, or replaces the rows with the same ids.
     */
    public void savePictureWithSettings(PhotoInfo photo, EditSettings edit) {
        synchronized (this) {
            // Old rows with the same ids are removed first, so each id has at most one row.
            photos.removeIf(p -> Objects.equals(p.getPhotoId(), photo.getPhotoId()));
            settings.removeIf(s -> Objects.equals(s.a(), edit.a()));
            photos.add(photo);
            settings.add(edit);
            // The write runs inside the lock, so the file always matches one complete state in
            // memory.
            write();
        }
        // The refresh is posted outside the lock, so even a call on the main thread changes
        // results only on a later turn of the looper.
        mainHandler.post(this::refreshResults);
    }

    /**
     * Removes the photo's row and its settings; the removed PhotoInfo is no longer valid.
     */
    public void deletePictureSettings(Long photoId) {
        synchronized (this) {
            for (PhotoInfo p : photos) {
                // Rows are marked first; then every row that is no longer valid is dropped.
                if (Objects.equals(p.getPhotoId(), photoId)) p.markDeleted();
            }
            photos.removeIf(p -> !p.isValid());
            settings.removeIf(s -> Objects.equals(s.a(), photoId));
            write();
        }
        mainHandler.post(this::refreshResults);
    }

    // A temporary file renamed over the old one, so a failed write leaves the last good copy.
    private void write() {
        // The temporary file sits next to the store, so the rename stays within one folder.
        File tmp = new File(file.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject(photos);
            out.writeObject(settings);
        } catch (IOException e) {
            Log.e("RealmManager", "cannot write " + file, e);
            return;
        }
        tmp.renameTo(file);
    }

    private void refreshResults() {
        List<g0<PhotoInfo>> live = new ArrayList<>();
        synchronized (liveResults) {
            // Collected results are pruned before the refresh.
            liveResults.removeIf(ref -> ref.get() == null);
            for (WeakReference<g0<PhotoInfo>> ref : liveResults) {
                g0<PhotoInfo> results = ref.get();
                if (results != null) live.add(results);
            }
        }
        for (g0<PhotoInfo> results : live) {
            results.refresh();
        }
    }
}
