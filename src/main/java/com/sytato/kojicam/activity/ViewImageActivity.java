/*
 * Full-screen pager for browsing saved photos: it opens at one picture and lets the user share,
 * export, delete, edit or inspect whichever page is showing. onResume calls loadPictures, which
 * takes the photo id from currentPicture or from the intent's picture_id extra and passes it to
 * setupViews. setupViews queries all pictures newest first from the Realm helper, copies them into
 * pictureList for PhotoPagerAdapter and wires the buttons. The page-change listener keeps
 * currentPosition and currentPicture in step with the pager, and every other action reads those
 * two fields. finishAfterTransition returns startPosition and currentPosition, and sets the flag
 * that lets the shared-element callback aim the return transition at the page last shown.
 */
package com.sytato.kojicam.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;
import androidx.viewpager.widget.ViewPager;

import com.chahal.kojican.R;
import com.sytato.kojicam.adapter.PhotoPagerAdapter;
import com.sytato.kojicam.util.AnalyticsLogger;
import com.sytato.kojicam.util.AppPreferences;
import com.sytato.kojicam.util.CameraUtils;
import com.sytato.kojicam.util.ColorUtil;
import model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import lib.file.core.io.save.FileSaver;
import ui.menu.dialog.core.MenuDialog;
import me.drakeet.support.toast.ToastCompat;

public class ViewImageActivity extends BillingAdActivity implements View.OnClickListener {
    /**
     * Intent extra read into startPosition in onCreate; it defaults to 0 when absent.
     */
    public static final String extraPositionToDisplay = "position";
    /**
     * Bundle key under which onSaveInstanceState stores currentPosition, read back in onCreate
     * after recreation.
     */
    public static final String extraCurrentPosnStart = "current_page_position";
    private TextView dateView;
    private ViewPager pager;
    private PhotoInfo currentPicture;
    /**
     * Result of findAllPicturesNewestFirst that pager positions index into; pictureList holds the
     * same items in the same order for the adapter.
     */
    private io.realm.g0<PhotoInfo> mediaItems;
    private ArrayList<PhotoInfo> pictureList;
    private PhotoPagerAdapter adapter;
    /**
     * Page index now shown; onPageSelected updates it and reloadPictures resets it.
     */
    private int currentPosition = 0;
    /**
     * Page the screen opened at; compared with currentPosition to decide whether the shared
     * element must be remapped on return.
     */
    private int startPosition = 0;
    /**
     * Set only in finishAfterTransition, so the remapping below applies to the exit transition and
     * never to the enter one.
     */
    private boolean returning = false;

    // When returning, maps the shared element to the page currently shown instead of the start page.
    private SharedElementCallback sharedElementCallback =
            new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    super.onMapSharedElements(names, sharedElements);
                    if (returning) {
                        View scrapView = adapter.getViewAt(currentPosition);
                        // No remap when the current page has no built view or the user is still on
                        // the starting page, so the default mapping stays.
                        if (scrapView == null || startPosition == currentPosition) {
                            return;
                        }
                        // Replaces the whole mapping with the current page view under its own
                        // transition name, so that view is the one animated back.
                        names.clear();
                        names.add(androidx.core.view.ViewCompat.getTransitionName(scrapView));
                        sharedElements.clear();
                        sharedElements.put(androidx.core.view.ViewCompat.getTransitionName(scrapView), scrapView);
                    }
                }
            };

    private ViewPager.OnPageChangeListener pageChangeListener =
            new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    try {
                        currentPosition = position;
                        // Reads from mediaItems rather than pictureList; both are filled in the
                        // same loop, so a position maps to the same picture in each.
                        currentPicture = mediaItems.get(position);

                        dateView.setText(ColorUtil.formatDate(currentPicture.getCreateDate()));
                    } catch (Exception e) {
                        CameraUtils.showError(ViewImageActivity.this);
                        finish();
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };

    // Makes sure the Realm helper exists and is open.
    private void ensureHelperOpen() {

        // Takes the Realm manager from AppPreferences only when none is held yet; if it is still
        // null, the method returns without reopening anything.
        if (helper == null) {
            helper = AppPreferences.getRealmManager();
        }
        if (helper == null) {
            return;
        }
        if (!helper.isOpen()) {
            helper.reopen();
        }
    }

    private void loadPictures() {
        ensureHelperOpen();
        try {
            // The first load uses the intent's picture_id; later resumes reopen on the picture
            // last shown, so the pager keeps its place after returning from another screen.
            if (currentPicture == null) {
                setupViews(pictureIdFromIntent());

            } else {
                setupViews(currentPicture.getPhotoId());
            }

        } catch (IllegalStateException e) {
            // An IllegalStateException from Realm access is printed and reported with an error,
            // and the activity stays open.
            e.printStackTrace();
            CameraUtils.showError(ViewImageActivity.this);
        }
    }

    private void openEditor() {
        ensureHelperOpen();
        // A deleted Realm object is no longer valid, so the editor is not opened for it and a
        // toast is shown instead.
        if (!currentPicture.isValid()) {
            ToastCompat.makeText(this, "This photo has been deleted. Please try again!", Toast.LENGTH_SHORT).show();
            return;
        }
        AnalyticsLogger.logEditPress(analytics);
        Intent quickfix = new Intent(this, ImageFilterActivity.class);
        // The editor gets the id plus both the filtered and unfiltered paths; request code 12345
        // is matched in onActivityResult.
        quickfix.putExtra("picture_id", currentPicture.getPhotoId());
        quickfix.putExtra("image_path", currentPicture.getUrlNoFilter());
        quickfix.putExtra("picture_url", currentPicture.getUrl());
        startActivityForResult(quickfix, 12345);
    }

    private Long pictureIdFromIntent() {
        if (getIntent() == null) {
            return null;
        }
        // Returns -1, boxed, when the extra is absent; setupViews and reloadPictures compare
        // stored ids to this Long with equals.
        return (getIntent().getLongExtra("picture_id", -1));
    }

    public void onEditClicked(View v) {
        openEditor();
    }

    final void deleteCurrentPicture() {
        try {
            // Files are removed first; the Realm record is deleted only if a manager can be
            // obtained, otherwise the screen just goes back.
            CameraUtils.deletePictureFiles(currentPicture);
            if (helper == null) {
                helper = AppPreferences.getRealmManager();
            }
            if (helper == null) {
                onBackPressed();
                return;
            }
            if (!helper.isOpen()) {
                helper.reopen();
            }
            if (currentPicture.getPhotoId() != null) {
                helper.deletePictureSettings(currentPicture.getPhotoId());
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void onDeleteConfirmed(DialogInterface dialog, int id) {

        // Shrinks the visible page to nothing over 200 ms and attaches
        // ViewImageDeleteAnimationListener. With no page view, it deletes and closes at once.
        View viewToHide = adapter.getViewAt(currentPosition);
        if (viewToHide != null) {
            viewToHide.animate()
                    .scaleX(0f).scaleY(0f)
                    .setDuration(200)
                    .setListener(new ViewImageDeleteAnimationListener(this));
        } else {
            deleteCurrentPicture();
            finish();
        }
    }

    private void shareCurrentPicture() {

        ensureHelperOpen();

        ColorUtil.sharePhoto(ViewImageActivity.this, currentPicture.getUrl());
    }

    public void reloadPictures() {
        // Rebuilds the list from a fresh query and matches against the intent's picture_id, which
        // onActivityResult has just replaced. If nothing matches, position 0 is used and
        // currentPicture keeps its old value.
        mediaItems = helper.findAllPicturesNewestFirst();
        int newStartingPosn = 0;
        pictureList.clear();
        for (int i = 0; i < mediaItems.size(); i++) {
            pictureList.add(mediaItems.get(i));
            if (mediaItems.get(i).getPhotoId().equals(pictureIdFromIntent())) {
                currentPicture = mediaItems.get(i);
                newStartingPosn = i;
            }
        }
        currentPosition = newStartingPosn;
        // startPosition is reset too, so a later return transition treats the reloaded page as the
        // starting one.
        startPosition = currentPosition;
        // pictureList is the list handed to the adapter in setupViews; refreshPhotos is called
        // only after it has been refilled.
        adapter.refreshPhotos();
        pager.setCurrentItem(currentPosition);
    }

    @Override
    public void finishAfterTransition() {
        // Set before super so the shared-element callback sees it during the exit transition; the
        // result carries both positions under ImageActivity's extra keys.
        returning = true;
        Intent data = new Intent();
        data.putExtra(ImageActivity.startPositionExtra, startPosition);
        data.putExtra(ImageActivity.currentItemPositionExtra, currentPosition);
        setResult(RESULT_OK, data);
        super.finishAfterTransition();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the editor (12345) carries a new intent. It replaces the old one
        // so pictureIdFromIntent reads the edited picture's id.
        if (resultCode == RESULT_OK && requestCode == 12345) {
            setIntent(data);
            if (pager != null && adapter != null) {
                pager.post(new ViewImageRefreshRunnable(this));
            }

        }
    }

    public void onSaveOptionSelected(final String defaultPath, DialogInterface dialog, int which) {
        // Index 0 exports the filtered file, 1 opens a folder picker starting at defaultPath, and
        // 2 exports the unfiltered original; other indexes do nothing.
        ensureHelperOpen();

        if (which == 0) {
            ColorUtil.exportPhoto(defaultPath, currentPicture.getUrl(),
                    ViewImageActivity.this, true);

        } else if (which == 1) {
            FileSaver directoryPicker = new FileSaver(ViewImageActivity.this);
            directoryPicker.setFilter(true, false);
            directoryPicker.setStartPath(defaultPath);
            directoryPicker.setListener(new ViewImageFileListener(this));
            directoryPicker.setAllowNewFolder(true);
            directoryPicker.build();
            directoryPicker.show();

        } else if (which == 2) {
            ColorUtil.exportPhoto(defaultPath, currentPicture.getUrlNoFilter(),
                    ViewImageActivity.this, true);
        }
    }

    @Override
    public void onClick(final View v) {

        int id = v.getId();
        // Dispatches on view id; any id other than trash, save or share, the back button included,
        // goes to onBackPressed.
        if (id == R.id.trash) {
            MenuDialog deleteDialog = new MenuDialog(ViewImageActivity.this);
            deleteDialog.setStyle(app.darkTheme);
            deleteDialog.setTitle(
                    getResources().getString(R.string.delete_single_picture));
            deleteDialog.setItems(new String[]{getResources().getString(R.string.delete)}, new int[]{
                            R.drawable.ic_trash_black}, new ViewImageDeleteConfirmListener(this));
            deleteDialog.setDuration(200);
            deleteDialog.show();
            // The delete event is logged when the menu opens, before the user confirms.
            AnalyticsLogger.logPhotoDelete(analytics);
        } else if (id == R.id.save) {
            // maybeShowReviewDialog runs on every save tap, before the menu is built.
            maybeShowReviewDialog();
            final String defaultPath = AppPreferences.getDefaultSavePath();

            MenuDialog builder = new MenuDialog(ViewImageActivity.this);
            builder.setStyle(app.darkTheme);
            // The title shows the default save path with a trailing slash.
            builder.setTitle(getResources().getString(R.string.save_single_picture) + " " + defaultPath + "/");
            builder.setTitleMultiline(true);
            String[] options = new String[]{
                    getResources().getString(R.string.export),
                    getResources().getString(R.string.export_to_path),
                    getResources().getString(R.string.export_original_photo)};
            // Item order must match the index checks in onSaveOptionSelected: 0 export, 1 export
            // to path, 2 original photo.
            builder.setItems(options, new int[]{R.drawable.ic_save_black, R.drawable.ic_more_black, R.drawable.ic_picture},
                    new ViewImageExportDialogListener(this, defaultPath));

            builder.setDuration(200);
            builder.show();
        } else if (id == R.id.share) {
            AnalyticsLogger.logPhotoShare(analytics);
            shareCurrentPicture();

        } else {
            onBackPressed();
        }
    }

    public void onFileExported(String defaultPath, File copyToFile) {
        // Exports the filtered picture into defaultPath, the same call as save option 0.
        ColorUtil.exportPhoto(defaultPath, currentPicture.getUrl(),
                ViewImageActivity.this, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);

        // Postpones the enter transition; the callback registered next remaps the shared element
        // when returning.
        ActivityCompat.postponeEnterTransition(this);
        ActivityCompat.setEnterSharedElementCallback(this, sharedElementCallback);

        startPosition = getIntent().getIntExtra(extraPositionToDisplay, 0);
        // After recreation the saved page wins over the intent's "position" extra, and that page's
        // picture over its "picture_id", the picture setupViews opens on.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt(extraCurrentPosnStart, startPosition);
            getIntent().putExtra("picture_id", savedInstanceState.getLong("picture_id", pictureIdFromIntent()));
        } else {
            currentPosition = startPosition;
        }
        requestPopupAd();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, which reruns setupViews and rebuilds the adapter and button
        // listeners.
        loadPictures();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(extraCurrentPosnStart, currentPosition);
        if (currentPicture != null) {
            // Stores the shown picture's id so that onCreate can write it back into the intent
            // after recreation.
            outState.putLong("picture_id", currentPicture.getPhotoId());
        }
    }

    public void openImageInfo(View view) {
        // The picture is handed over through the shared app object rather than through the intent.
        app.selectedPicture = currentPicture;
        startActivity(new Intent(this, ImageInfoActivity.class));
    }

    private void setupViews(Long previewToInspect) {

        // Initialises Realm if no manager exists yet, then makes sure the helper is open before
        // querying.
        if (AppPreferences.getRealmManager() == null) {
            AppPreferences.initRealm(getApplicationContext());
        }
        if (helper == null) {
            helper = AppPreferences.getRealmManager();
        }
        if (!helper.isOpen()) {
            helper.reopen();
        }
        // Stays -1 when no stored id equals previewToInspect. For example, with ids 9, 7, 4 newest
        // first and previewToInspect 7, it ends as 1.
        int startingPosn = -1;
        pictureList = new ArrayList<>();
        mediaItems = helper.findAllPicturesNewestFirst();
        for (int i = 0; i < mediaItems.size(); i++) {
            pictureList.add(mediaItems.get(i));
            if (mediaItems.get(i).getPhotoId().equals(previewToInspect)) {
                currentPicture = mediaItems.get(i);
                startingPosn = i;
            }
        }
        // On the first load with no match, currentPicture is still null, so an error is shown and
        // the activity finishes before any view is touched.
        if (currentPicture == null) {
            CameraUtils.showError(this);
            finish();
            return;
        }
        // Logs the screen view together with the total picture count.
        AnalyticsLogger.logLabView(analytics, mediaItems.size());

        dateView = findViewById(R.id.date);
        dateView.setText(ColorUtil.formatDate(currentPicture.getCreateDate()));

        pager = findViewById(R.id.pager);
        adapter = new PhotoPagerAdapter(ViewImageActivity.this, pictureList);
        pager.setAdapter(adapter);
        pager.setCurrentItem(startingPosn);
        // Keeps up to four pages on each side of the current one attached.
        pager.setOffscreenPageLimit(4);

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.trash).setOnClickListener(this);
        // Edit and info use their own forwarding listeners; back, share, save and trash share this
        // class's onClick.
        findViewById(R.id.edit).setOnClickListener(new ViewImageEditClickListener(this));
        // setupViews runs on every resume; the listener is kept once.
        pager.removeOnPageChangeListener(pageChangeListener);
        pager.addOnPageChangeListener(pageChangeListener);

        findViewById(R.id.info).setOnClickListener(new ViewImageInfoClickListener(this));
    }
}
