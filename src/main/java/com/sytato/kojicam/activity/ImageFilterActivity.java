package com.sytato.kojicam.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.chahal.kojican.R;
import com.sytato.kojicam.util.AppPreferences;
import com.sytato.kojicam.util.CameraUtils;
import com.sytato.kojicam.util.ColorUtil;
import com.sytato.kojicam.util.PhotoEffects;
import com.sytato.kojicam.util.RealmManager;

import app.filter.effect.AdjustFilter;
import app.filter.effect.ChromaticAberrationFilter;
import app.filter.effect.FilterCategory;
import app.filter.effect.LookupFilter;
import app.gl.filter.GlFilter;
import me.drakeet.support.toast.ToastCompat;
import model.EditSettings;
import model.PhotoInfo;
import ui.menu.dialog.core.MenuDialog;

/**
 * Edits a still image: a stored photo (picture_id, its original as image_path) or an imported one
 * (image_path only). The preview runs the effect chain over the image; saving processes the image
 * the way a capture is processed, as a new photo or over the stored one.
 */
public class ImageFilterActivity extends FilterActivity {
    /**
     * Null for an imported image; set after a save so finishWithResult can report the saved photo.
     */
    private Long pictureId;

    @Override
    protected void loadFilterCategories() {
        helper = AppPreferences.getRealmManager();
        if (getIntent().hasExtra("picture_id")) {
            // hasExtra is checked first, so -1 comes only from an extra that is not a long.
            pictureId = getIntent().getLongExtra("picture_id", -1);
            // Settings stored with the photo, applied once the preview is built; null leaves the
            // editor at its defaults.
            pendingState = helper.findSettings(pictureId);
            if (pendingState != null)
                pictureDate = pendingState.getEditDate();
        }
        setupDateList();
        onFilterChanged(FilterCategory.ALL, false);
        populateFilterTabs(mCategoryLayout);
        setupCategories();
        // Decoding runs off the UI thread; loadSourceImage posts the preview build back to it.
        new Thread(new ImageFilterLoadRunnable(this)).start();
    }

    /**
     * Background: decodes the image and builds its effects, then finishes on the UI thread.
     */
    public void loadSourceImage() {
        String path = getIntent().getStringExtra("image_path");
        // A missing path or an undecodable file ends the screen with an error.
        sourceBitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (sourceBitmap == null) {
            CameraUtils.showError(this);
            finish();
            return;
        }
        imageWidth = sourceBitmap.getWidth();
        imageHeight = sourceBitmap.getHeight();
        adjustEffect = new AdjustFilter();
        // The texel size follows the image's own pixels, e.g. 4000 x 3000 for a 4000 by 3000
        // photo.
        adjustEffect.setTexelSize(imageWidth, imageHeight);
        chromaticAberration = new ChromaticAberrationFilter();
        dustEffect = new GlFilter();
        lightLeakEffect = new GlFilter();
        dateEffect = new GlFilter();
        // Built from currentFilter as chosen by onFilterChanged during loadFilterCategories.
        filterEffect = new LookupFilter(this, currentFilter.getLookupRes());
        runOnUiThread(new ImageFilterBuildPreviewRunnable(this));
    }

    /**
     * Builds the preview in the order the editor's slots assume (adjust, dust, light leak, 3D,
     * date, filter) and applies the photo's stored settings.
     */
    public void buildPreview() {
        renderPipeline = c.a.a.a_2.a(sourceBitmap).a_6(adjustEffect).a_6(dustEffect).a_6(lightLeakEffect)
                .a_6(chromaticAberration).a_6(dateEffect).a_6(filterEffect).c(mRenderView);
        // Stored settings take the place of the default 3D effect.
        if (pendingState != null)
            applyPreset();
        else
            apply3DEffect();
        hideLoading();
    }

    public void hideLoading() {
        // Clearing isBusy lets save accept the next request.
        isBusy = false;
        mLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * Used when a save fails; hides the loading view and clears isBusy just as hideLoading does.
     */
    public void clearLoadingFlag() {
        hideLoading();
    }

    void save() {
        // Not before the image is loaded, nor while it is being saved.
        if (isBusy || renderPipeline == null)
            return;
        // Active filters need pro, as in the video editor.
        if (!shouldHideAds() && currentFilter.isActive()) {
            ToastCompat.makeText(this, getResources().getString(R.string.text_pls_upgrade_pro), 0).show();
            showIap(currentFilter);
            return;
        }
        // An imported image has no stored photo to replace, so it always saves as new, choice 1.
        if (pictureId == null) {
            onSaveChoice(null, 1);
            return;
        }
        MenuDialog dialog = new MenuDialog(this);
        dialog.setStyle(app.darkTheme);
        dialog.setTitle(getResources().getString(R.string.save_single_picture));
        // Item order matters: onSaveChoice reads 0 as replace and 1 as a new photo.
        dialog.setItems(new String[]{"Replace this photo", "Save as a new photo"},
                new int[]{R.drawable.ic_save_black, R.drawable.ic_picture}, new ImageFilterDialogListener(this));
        dialog.setDuration(200);
        dialog.show();
    }

    /**
     * 0 saves over the stored photo, 1 as a new photo.
     */
    public void onSaveChoice(DialogInterface dialog, int which) {
        // isBusy is set before the thread starts, so a second tap on save is refused.
        isBusy = true;
        mLoadingLayout.setVisibility(View.VISIBLE);
        new Thread(new ImageFilterSaveRunnable(this, which == 0)).start();
    }

    /**
     * Background: the source through the capture effects, then the filter at its strength; the
     * files, the thumbnail and the store row are written as a capture writes them.
     */
    public void saveImage(boolean overwrite) {
        // A mutable copy is processed so sourceBitmap stays intact for the preview and for the
        // original file written below.
        Bitmap processed = PhotoEffects.processCapture(this, sourceBitmap.copy(Bitmap.Config.ARGB_8888, true), is3D,
                currentLightLeak, lightLeakStrength, dustItems.get(dustIndex), dustStrength, dateEnabled,
                selectedDate, dateSize, adjustments, 1f);
        if (processed == null) {
            CameraUtils.showError(this);
            runOnUiThread(new ImageFilterClearLoadingRunnable(this));
            return;
        }
        // An effect id of 0 or below means no lookup is applied.
        if (currentFilter.getEffectId() > 0)
            PhotoEffects.applyLutInPlace(this, processed, currentFilter, filterStrength);
        // The thumbnail is made from the processed image, so it shows the edits.
        Bitmap thumbnail = PhotoEffects.downscaleBitmap(this, processed, 400);
        // A store handle for this background thread, used for every read and write below.
        RealmManager store = helper.openForCurrentThread();
        PhotoInfo photo = null;
        // Only an overwrite looks for the stored row; when none matches, a new photo is written.
        for (PhotoInfo p : store.findAllPicturesNewestFirst()) {
            if (overwrite && p.getPhotoId().equals(pictureId))
                photo = p;
        }
        if (photo == null) {
            String fileName = ColorUtil.generateFileName();
            // All three files share one generated name; the cover adds a _COVER suffix, and the
            // unprocessed source is kept as the original.
            photo = new PhotoInfo(store.nextId(), ColorUtil.saveBitmap(this, fileName, sourceBitmap, false).getAbsolutePath(),
                    ColorUtil.saveBitmap(this, fileName, processed, true).getAbsolutePath(),
                    ColorUtil.saveBitmap(this, fileName + "_COVER", thumbnail, true).getAbsolutePath(), null);
        } else {
            // Overwriting keeps the original file and replaces only the edited image and its
            // thumbnail.
            ColorUtil.saveBitmapToPath(this, photo.getUrl(), processed);
            ColorUtil.saveBitmapToPath(this, photo.getThumbnailUrl(), thumbnail);
        }
        CameraUtils.writeModelTag(photo.getUrl());
        EditSettings settings = captureEditSettings();
        // Settings are keyed to the photo id, new or existing, before both are stored together.
        settings.updateEditId(photo.getPhotoId());
        store.savePictureWithSettings(photo, settings);
        // Recycled only after every write that reads them.
        processed.recycle();
        thumbnail.recycle();
        // Remembered so the result intent reports the photo just saved.
        pictureId = photo.getPhotoId();
        runOnUiThread(new ImageFilterFinishRunnable(this));
    }

    public void finishWithResult() {
        setResult(RESULT_OK, new Intent().putExtra("picture_id", pictureId.longValue()));
        finish();
    }
}
