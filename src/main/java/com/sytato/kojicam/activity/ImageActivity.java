/*
 * The gallery screen lists the stored photos from the realm store in a three-column grid and keeps
 * one selection list that it shares with the adapter. Button clicks go through onClick by view id
 * and open menus whose listeners call back into onSaveOptionSelected or onLabOptionSelected.
 * Picked media is copied into the image cache and opened in an editor. An image is copied on the
 * UI thread; a video is copied on its own thread behind a progress dialog. pickedUri carries the
 * picked item from onActivityResult to that copy thread.
 */
package com.sytato.kojicam.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chahal.kojican.R;
import com.sytato.kojicam.adapter.PhotoGalleryAdapter;
import com.sytato.kojicam.util.AppPreferences;
import com.sytato.kojicam.util.CameraUtils;
import com.sytato.kojicam.util.ColorUtil;
import com.sytato.kojicam.view.RecyclerViewEmptySupport;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lib.file.core.io.save.FileSaver;
import model.PhotoInfo;
import ui.menu.dialog.core.MenuDialog;

/**
 * The gallery ("lab"): every stored photo, newest first, in a grid. A tap opens the viewer at that
 * photo; in selection mode taps pick photos to share, export or delete together. Photos and videos
 * can be imported into the editors.
 */
public class ImageActivity extends BillingAdActivity implements View.OnClickListener {
    /**
     * Both keys are read from the viewer's result in onActivityReenter: the page the viewer opened
     * on and the page it showed last.
     */
    public static final String startPositionExtra = "start_item_position";
    public static final String currentItemPositionExtra = "current_item_position";

    /**
     * The adapter gets this same list at construction, so changes made here are what its cells
     * show as selected.
     */
    private final List<PhotoInfo> selectedPhotos = new ArrayList<>();
    private RecyclerViewEmptySupport list;
    private PhotoGalleryAdapter adapter;
    /**
     * Written in onActivityResult before the video copy thread starts, and read by that thread in
     * importVideo.
     */
    private Uri pickedUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        // The store is set up here when no earlier screen has done it, so the query below always
        // has a manager.
        if (AppPreferences.getRealmManager() == null) {
            AppPreferences.initRealm(getApplicationContext());
        }
        helper = AppPreferences.getRealmManager();
        adapter = new PhotoGalleryAdapter(this, helper.findAllPicturesNewestFirst(), selectedPhotos,
                new ImageItemListener(this), this::toggleSelected);
        adapter.setHasStableIds(true);
        list = findViewById(R.id.list_picture);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setEmptyView(findViewById(R.id.text_empty_gallery));
        list.setAdapter(adapter);
        // One listener serves all six buttons; onClick tells them apart by id.
        for (int id : new int[]{R.id.back, R.id.button_select, R.id.share, R.id.save, R.id.trash, R.id.button_import}) {
            findViewById(id).setOnClickListener(this);
        }
        // Starts outside selection mode, so share, save and trash are hidden and import is shown.
        setSelectionMode(false);
    }

    private void toggleSelected(Object photo) {
        // remove returns false when the photo was absent, so one call toggles: a first tap adds
        // the photo and a second tap removes it.
        if (!selectedPhotos.remove(photo)) {
            selectedPhotos.add((PhotoInfo) photo);
        }
    }

    private void setSelectionMode(boolean on) {
        // The selection is cleared on entering and on leaving, so picks never carry over; delete
        // and save end here too.
        selectedPhotos.clear();
        adapter.setSelectionMode(on);
        // A full refresh, so every visible cell redraws its selected state.
        adapter.notifyDataSetChanged();
        findViewById(R.id.button_select).setSelected(on);
        for (int id : new int[]{R.id.share, R.id.save, R.id.trash}) {
            findViewById(id).setVisibility(on ? View.VISIBLE : View.GONE);
        }
        findViewById(R.id.button_import).setVisibility(on ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_select) {
            setSelectionMode(!adapter.isSelectionMode());
        } else if (id == R.id.button_import) {
            showMenu(getString(R.string.import_from_device), new String[]{getString(R.string.text_photo), getString(R.string.text_video)},
                    new int[]{R.drawable.ic_picture, R.drawable.ic_video}, new ImageImportOptionListener(this));
        } else if (id == R.id.back) {
            onBackPressed();
        } else if (selectedPhotos.isEmpty()) {
            return;
        } else if (id == R.id.share) {
            ColorUtil.sharePhotos(this, selectedPhotos);
        } else if (id == R.id.save) {
            String defaultPath = AppPreferences.getDefaultSavePath();
            showMenu(getString(R.string.save_single_picture) + " " + defaultPath + "/",
                    new String[]{getString(R.string.export), getString(R.string.export_to_path)},
                    new int[]{R.drawable.ic_save_black, R.drawable.ic_more_black}, new ImageSaveOptionListener(this, defaultPath));
        } else if (id == R.id.trash) {
            showMenu(getString(R.string.text_delete), new String[]{getString(R.string.delete)},
                    new int[]{R.drawable.ic_trash_black}, (dialog, which) -> deleteSelected());
        }
    }

    private void showMenu(String title, String[] items, int[] icons, DialogInterface.OnClickListener listener) {
        MenuDialog menu = new MenuDialog(this);
        menu.setStyle(app.darkTheme);
        menu.setTitle(title);
        menu.setTitleMultiline(true);
        menu.setItems(items, icons, listener);
        menu.setDuration(200);
        menu.show();
    }

    private void deleteSelected() {
        for (PhotoInfo photo : selectedPhotos) {
            // For each photo the files go first, then its settings row by id.
            CameraUtils.deletePictureFiles(photo);
            helper.deletePictureSettings(photo.getPhotoId());
        }
        setSelectionMode(false);
    }

    public void onSaveOptionSelected(String defaultPath, DialogInterface dialog, int which) {
        // Item 0 exports straight to the default folder; item 1 opens a folder picker that starts
        // there and may create folders.
        if (which == 0) {
            saveSelectedTo(defaultPath, new File(defaultPath));
        } else if (which == 1) {
            FileSaver directoryPicker = new FileSaver(this);
            directoryPicker.setFilter(true, false);
            directoryPicker.setStartPath(defaultPath);
            directoryPicker.setListener(new ImageFileCallback(this));
            directoryPicker.setAllowNewFolder(true);
            directoryPicker.build();
            directoryPicker.show();
        }
    }

    // Each photo is copied into the folder; only the last copy shows the toast.
    public void saveSelectedTo(String path, File dir) {
        for (int i = 0; i < selectedPhotos.size(); i++) {
            ColorUtil.exportPhoto(path, selectedPhotos.get(i).getUrl(), this, i == selectedPhotos.size() - 1);
        }
        setSelectionMode(false);
    }

    public void openPicture(int position, PhotoInfo photo, View anchor) {
        Intent intent = new Intent(this, ViewImageActivity.class);
        // The transition name is the photo id as a string, the same string onActivityReenter looks
        // up as a thumbnail's tag.
        intent.putExtra("picture_id", photo.getPhotoId().longValue());
        intent.putExtra(ViewImageActivity.extraPositionToDisplay, position);
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, anchor,
                String.valueOf(photo.getPhotoId())).toBundle());
    }

    // Back from a swiped viewer: the shared element returns to the thumbnail of the page shown last.
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        final int current = data.getIntExtra(currentItemPositionExtra, 0);
        // Missing extras both default to 0, so nothing is remapped. The bound check drops a page
        // past the grid's end; for example, with 10 items, current 10 returns.
        if (current == data.getIntExtra(startPositionExtra, 0) || current >= adapter.getItemCount()) {
            return;
        }
        // Scrolls first so the thumbnail is likely laid out when the callback searches for it. If
        // it still isn't found, the default mapping stays.
        list.scrollToPosition(current);
        final String name = String.valueOf(adapter.getItem(current).getPhotoId());
        setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                View thumbnail = list.findViewWithTag(name);
                if (thumbnail != null) {
                    // Replaces the mapping with one pair: the id of the last-shown photo and its
                    // thumbnail.
                    names.clear();
                    names.add(name);
                    sharedElements.clear();
                    sharedElements.put(name, thumbnail);
                }
            }
        });
    }

    public void onLabOptionSelected(DialogInterface dialog, int which) {
        if (which == 0) {
            launchImagePicker("lab");
        } else if (which == 1) {
            launchVideoPicker("lab");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick returns early and leaves pickedUri as it was.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        pickedUri = data.getData();
        if (requestCode == 1889) {
            // Timestamped names give each import its own cache file.
            File imageFile = new File(app.getImageCacheDir(), "TMP_IMG_" + System.currentTimeMillis() + ".jpg");
            try {
                // The copy runs on the UI thread. On IOException an error is shown and the gallery
                // stays open.
                CameraUtils.copyStream(getContentResolver().openInputStream(pickedUri), imageFile);
                startActivity(new Intent(this, ImageFilterActivity.class).putExtra("image_path", imageFile.getAbsolutePath()));
            } catch (IOException e) {
                CameraUtils.showError(this);
            }
        } else if (requestCode == 1888) {
            // Not cancelable, so the gallery is blocked until the copy thread posts a dismiss via
            // ImageDismissProgressRunnable or ImageImportFailedRunnable.
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.text_importing));
            progressDialog.setCancelable(false);
            progressDialog.show();
            File videoFile = new File(app.getImageCacheDir(), "TMP_VIDEO_" + System.currentTimeMillis() + ".mp4");
            new Thread(new ImageImportVideoRunnable(this, videoFile, progressDialog)).start();
        }
    }

    // Runs on the copy thread.
    public void importVideo(File videoFile, ProgressDialog progressDialog) {
        try {
            CameraUtils.copyStream(getContentResolver().openInputStream(pickedUri), videoFile);
            // The dismiss is posted to the UI thread, while the editor is started straight from
            // the copy thread.
            runOnUiThread(new ImageDismissProgressRunnable(progressDialog));
            startActivity(new Intent(this, VideoFilterActivity.class)
                    .putExtra("video_file", videoFile.getAbsolutePath()).putExtra("reset_unlock", true));
        } catch (IOException e) {
            runOnUiThread(new ImageImportFailedRunnable(this, progressDialog));
        }
    }

    public void onImportFailed(ProgressDialog progressDialog) {
        dismiss(progressDialog);
        CameraUtils.showError(this);
    }

    static void dismiss(ProgressDialog progressDialog) {
        // Checked first so a dialog that is no longer showing is left alone.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    // The billing stand-in has no store to ask, so the product query answers at once with nothing.
    public void refreshSkuDetails() {
        new ImageActivityCallback(this).onResult(null);
    }

    public void showIapDialog(Object skuDetails) {
        showIap(skuDetails);
    }

    // Opened at start-up, the gallery has no camera under it: back goes to the camera.
    @Override
    public void onBackPressed() {
        // The from_splash extra marks a start from the launcher. Without it the camera is assumed
        // to be underneath and finishing is enough.
        if (getIntent().getBooleanExtra("from_splash", false)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
