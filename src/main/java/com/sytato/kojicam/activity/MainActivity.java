/*
 * Runs the camera screen: it opens a device camera through the legacy Camera API and builds a
 * filter pipeline that draws the preview into mRenderView with the selected lookup filter. It also
 * handles photo capture, video recording, filter browsing, aspect ratio, timer, flash, grid,
 * tap-to-focus, zoom and exposure gestures. A photo goes from takePicture to onPictureTaken, which
 * works out captureRotation; processJpeg then crops the JPEG to the chosen ratio on a background
 * handler, and saveFilteredPhoto adds overlays and the lookup filter, writes the files and stores
 * a PhotoInfo record. openCamera rebuilds the camera parameters, pipeline and recorder endpoint
 * together whenever facing, mode, ratio or resolution changes, and the click and settings handlers
 * close the camera before reopening it. Orientation readings from DeviceOrientationListener feed
 * the rotation math used for capture and focus, and MyApplication.sessionCounter counts saves
 * still in flight.
 */
package com.sytato.kojicam.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.renderscript.BaseObj;
import androidx.renderscript.RSRuntimeException;
import androidx.renderscript.RenderScript;

import butterknife.ButterKnife;

import cn.garlavik.ezfilter.core.environment.CameraTextureFitView;
import cn.garlavik.ezfilter.core.environment.PreviewSizer;

import app.render.script.ColorAdjustRenderer;
import app.render.script.DustRenderer;
import app.render.script.LightLeakRenderer;
import app.filter.core.render.FilterPipeline;
import app.filter.core.render.GlRenderer;
import app.filter.effect.CropFilter;
import app.filter.effect.DustOverlay;
import app.filter.effect.EffectType;
import app.filter.effect.FilterCategory;
import app.filter.effect.LightLeakOverlay;
import app.filter.effect.LookupFilter;
import app.camera.core.geometry.AspectRatio;
import app.camera.core.geometry.AspectRatios;
import app.gl.filter.GlFilter;
import camera.render.script.layout.GridType;
import camera.render.script.layout.GestureOverlay;
import app.camera.core.geometry.PreviewSize;
import app.camera.core.geometry.SizeList;
import model.EditSettings;
import model.PhotoInfo;

import com.chahal.kojican.R;
import com.crashlytics.android.Crashlytics;
import com.sytato.kojicam.adapter.FilterAdapter;
import com.sytato.kojicam.config.SystemAd;
import com.sytato.kojicam.util.AnalyticsLogger;
import com.sytato.kojicam.util.AppPreferences;
import com.sytato.kojicam.util.CameraUtils;
import com.sytato.kojicam.util.ColorUtil;
import com.sytato.kojicam.util.CountDownGate;
import com.sytato.kojicam.util.DialogUtil;
import com.sytato.kojicam.util.PermissionUtil;
import com.sytato.kojicam.util.PhotoEffects;
import com.sytato.kojicam.util.RealmManager;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.naver.android.view.rotatableview.view.RotatableImageButton;
import com.squareup.picasso.Picasso;
import com.suke.widget.SwitchButton;
import com.takwolf.android.aspectratio.AspectRatioLayout;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.SortedSet;
import java.util.Timer;
import java.util.TimerTask;

import jpegkit.Jpeg;
import ui.menu.dialog.core.MenuDialog;
import me.drakeet.support.toast.ToastCompat;

public class MainActivity extends CameraActivity {

    /**
     * The view fields below are dereferenced without null checks from onResume, onPause and the
     * click handlers, so they have to be assigned before any of those run.
     */
    View mModeLayout;
    TextView mPhotoButton;
    TextView mVideoButton;
    View mCaptureLayout;
    ImageButton mCaptureButton;
    ImageView mLabButton;
    RotatableImageButton mGalleryButton;
    TextView mFilterNameText;
    RelativeLayout mRecordingLayout;
    TextView mRecordingTimerText;
    ImageView mRedDotImage;
    CircularProgressView mLabProgressBar;
    RotatableImageButton mSwitchCameraButton;
    RotatableImageButton mMoreButton;
    RotatableImageButton mFlashButton;
    RotatableImageButton mTimerButton;
    RotatableImageButton mGridButton;
    RotatableImageButton mRatioButton;
    RotatableImageButton mFilterButton;
    CameraTextureFitView mRenderView;
    AspectRatioLayout mAspectRatioLayout;
    TextView mLockText;
    View mProOnlyLayout;
    View mMenuLayout;

    IndicatorSeekBar mSeekbar;
    View mSeekbarLayout;
    TextView mFilterText;
    View mFilterLayout;
    LinearLayout mCategoryLayout;
    ImageButton mStarButton;
    RecyclerView mFilterList;
    FrameLayout mTmpLayout;
    View mCropLayout;
    ImageView mLockVideoImage;

    SeekBar mZoomSeekbar;
    SeekBar mExposureSeekbar;

    /**
     * The mode decides which flash mode updateFlashMode applies (ON or TORCH), which branch
     * performCapture takes, whether the 1:1 crop layout shows, and how openCamera and
     * updateRecorderSize size the pipeline.
     */
    public enum CaptureMode {PHOTO, VIDEO}

    /**
     * onPictureTaken sets this so that the next run of focusResetTask clears it and returns
     * without touching focus; it skips exactly one pending reset.
     */
    private boolean skipFocusReset = false;
    /**
     * Device rotation snapped to 0, 90, 180 or 270 with hysteresis by roundOrientation. It rotates
     * the controls, sets the recording orientation and seeds captureRotation. It starts at 0
     * rather than -1, so even the first reading is compared against 0.
     */
    private int deviceRotation;
    /**
     * Rotation in degrees that processJpeg passes to the JPEG. onPictureTaken builds it from
     * deviceRotation plus the EXIF orientation, and the background handler reads it later.
     */
    private int captureRotation;
    /**
     * Screen rotation in degrees set by updateDisplayRotation; only computePreviewRotation reads
     * it.
     */
    private int displayRotation;
    /**
     * Read by pickPreviewSize through isRatioOption to decide whether the screen width and height
     * are swapped before they are compared with preview sizes.
     */
    private int previewOrientation;
    /**
     * Lookup filter strength in the range 0 to 1. The seekbar maps progress 0..100 onto it, each
     * newly chosen filter resets it to 1, and saveFilteredPhoto both applies and records it.
     */
    private float filterIntensity = 1.0f;
    /**
     * Camera id passed to Camera.open. switchCamera cycles it modulo the camera count, and the
     * comparisons with CAMERA_FACING_FRONT treat the id as that facing constant.
     */
    private int cameraFacing = 0;
    /**
     * Adapter position of currentFilter; markAsFavorite uses it to refresh only that row.
     */
    private int filterIndex = 0;
    /**
     * GL filter now in the pipeline. Every swap removes this instance from pipeline before adding
     * the new one, so the field and the pipeline have to change together.
     */
    private GlFilter currentEffect;
    /**
     * Replaced by openCamera on each successful open; it is null until then, which
     * onFilterSelected checks before changing filters.
     */
    private FilterPipeline pipeline;
    /**
     * Selected entry of filterItems. While ads are shown, an isActive filter sends photo captures
     * to the unlock screen, and its id is saved as current_filter_id after each save.
     */
    private EffectType currentFilter;
    /**
     * Refilled from the camera's supported sizes in configureCameraParameters and grouped by
     * aspect ratio through sizesFor.
     */
    private final SizeList previewSizes = new SizeList();
    private final SizeList pictureSizes = new SizeList();
    private AspectRatio aspectRatio;
    private PreviewSize previewSize;
    private PreviewSize pictureSize;
    private ArrayList<EffectType> filterItems;
    private FilterAdapter filterAdapter;
    private LinearLayoutManager layoutManager;
    private File videoFile;
    /**
     * Pipeline endpoint found by updateRecorderSize. The capture and timer code test its y()
     * result before pausing, stopping or opening the preview.
     */
    private c.a.a.f.a.h_2 videoRecorder;
    /**
     * Elapsed recording seconds shown by the timer task; pauseRecording, resetCaptureUi and
     * onPause set it back to 0.
     */
    private int recordSeconds = 0;
    /**
     * Cancelled and replaced for each recording, since a cancelled Timer cannot be scheduled
     * again; onPause cancels it and sets it to null.
     */
    private Timer recordTimer = new Timer();
    /**
     * Crop filter built once in onCreate with ratio 1 by 0.75; openCamera adds it to the pipeline
     * only for square video.
     */
    private CropFilter tuning;

    /**
     * Posted 3000 ms after each autofocus result. It cancels autofocus, clears focus and metering
     * areas where the device allows them, and returns to continuous, infinity or fixed focus.
     * Camera errors are only logged.
     */
    private Runnable focusResetTask = new Runnable() {
        @Override
        public void run() {
            if (!hasCamera()) {
                return;
            }
            // A capture in between sets this flag; this run consumes it instead of resetting
            // focus, so the next autofocus result schedules a normal reset again.
            if (MainActivity.this.skipFocusReset) {
                MainActivity.this.skipFocusReset = false;
                return;
            }
            try {
                MainActivity.this.camera.cancelAutoFocus();
                Camera.Parameters parameters = MainActivity.this.camera.getParameters();
                int maxFocusAreas = parameters.getMaxNumFocusAreas();
                int maxMeteringAreas = parameters.getMaxNumMeteringAreas();
                // Areas are cleared only when the device reports at least one allowed area, so
                // devices without area support never get setFocusAreas or setMeteringAreas calls.
                if (maxFocusAreas > 0) {
                    parameters.setFocusAreas(null);
                }
                if (maxMeteringAreas > 0) {
                    parameters.setMeteringAreas(null);
                }
                MainActivity.this.applyContinuousFocus(parameters);
                MainActivity.this.camera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Passed to the pipeline builder together with the video path in openCamera.
     */
    private boolean recordAudio = true;


    /**
     * applyZoom removes and reposts this task, so the zoom bar stays visible until 2000 ms after
     * the last zoom change.
     */
    Runnable hideZoomBarTask = new Runnable() {
        @Override
        public void run() {
            mZoomSeekbar.setVisibility(View.GONE);
        }
    };

    /**
     * Same pattern as hideZoomBarTask, reposted by applyExposure so the exposure bar hides 2000 ms
     * after the last change.
     */
    Runnable hideExposureBarTask = new Runnable() {
        @Override
        public void run() {
            mExposureSeekbar.setVisibility(View.GONE);
        }
    };

    /**
     * Guards focusAtTouch's camera check and view size read; the focus work itself runs later on
     * the main handler.
     */
    private final Object focusLock = new Object();


    /**
     * Set just before takePicture and used only in timing log lines during processing and saving.
     */
    long captureStartTime = 0;
    /**
     * Countdown dialog created by capture(). onPause dismisses it, and onDialogDismissed cancels
     * it and clears the field.
     */
    private Dialog progressDialog;
    /**
     * Filled by Camera.getCameraInfo in openCamera; its orientation becomes sensorOrientation.
     */
    private final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    Camera camera;
    /**
     * Snapshot read in configureCameraParameters and written back by applyPreviewAndPictureSize;
     * processJpeg also uses its picture size when pictureSize is missing.
     */
    private Camera.Parameters cameraParams;
    /**
     * The user's flash toggle. updateFlashMode applies it to the camera, and for front captures
     * performCapture shows a full-screen view instead.
     */
    private boolean flashOn = false;
    CaptureMode mode = CaptureMode.PHOTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);

        // Binding has to happen before any view field is used, including mRenderView on the next
        // line.
        ButterKnife.bind(this);
        mRenderView.attachOverlays(mAspectRatioLayout);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Screen size in pixels, read once here; layout margins, recorder size and preview size
        // choices all use these values later.
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        // The listener is enabled in onResume and disabled in onPause, so orientation updates stop
        // while the screen is in the background.
        orientationListener = new DeviceOrientationListener(this);

        // The cache directory is created here only when read permission already exists; otherwise
        // onRequestPermissionsResult creates it on a grant for request code 9999, or finishes the
        // activity.
        requestStoragePermissions();
        if(PermissionUtil.hasStorageReadPermission(this)) {
            app.ensureImageCacheDir();
        }

        // Crop used only for video with the square ratio preference; openCamera adds it ahead of
        // the other filters.
        tuning = new CropFilter();
        tuning.setCropRatio(1f,0.75f);

        // Loads every filter and restores the saved selection. This has to come before openCamera
        // runs, because openCamera passes currentEffect into the pipeline builder.
        onFilterChanged(FilterCategory.ALL, false);
        populateFilterTabs(mCategoryLayout);

        loadNativeAd();

        // Posting to mRenderView delays InitializeViewRunnable until the view is attached and the
        // current frame has been handled.
        mRenderView.post(new InitializeViewRunnable(this));

        //handle intent

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // A shared image goes straight into the editor; onNewIntent repeats the same check when
        // the activity is reused.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                importSharedImage(intent);
            }
        }

        // The RenderScript probe runs on its own thread so it stays off the main thread during
        // startup.
        startWorker();

    }

    /**
     * Starts a new thread on each call; no handle is kept to join or cancel it.
     */
    private void startWorker(){

        new Thread(new RenderScriptCheckRunnable(this)).start();

    }

    /**
     * Compares the version code in the remote config with the installed versionCode and shows the
     * update dialog only when both are positive and the remote one is larger. For example, remote
     * 42 with installed 40 shows it, while installed 0 after a lookup failure shows nothing. force
     * == 1 removes the Later button. Nothing happens without a network connection.
     */
    private void checkForUpdate(){


        if (CameraUtils.isNetworkConnected(this)) {

            int largestVersionCode = app.config.getData().getUpdate().getAndroidVersion();
            int versionCode = 0;
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                versionCode = pInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (largestVersionCode > 0 && versionCode > 0) {
                if (largestVersionCode > versionCode) {
                    showUpdateDialog(app.config.getData().getUpdate().getForce()==1);
                }
            }
        }
    }

    /**
     * Walks the preview aspect ratios and stops at the one equal to AspectRatios.current. With no
     * match it returns the last ratio visited, and with an empty list it returns the 4:3 default.
     */
    private AspectRatio chooseAspectRatio() {
        AspectRatio chosen = AspectRatio.of(4, 3);
        for (AspectRatio ratio : previewSizes.getAspectRatios()) {
            chosen = ratio;
            if (ratio.equals(AspectRatios.current)) {
                break;
            }
        }
        return chosen;
    }

    /**
     * Angle between the sensor and the device orientation. Front: (sensor - device + 360) % 360,
     * so sensor 270 and device 90 give 180. Back: (sensor + device) % 360, so 90 + 90 gives 180.
     * angleBetween uses it for any index other than 1.
     */
    private int computeCaptureRotation() {
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (sensorOrientation - deviceOrientation + 360) % 360;
        } else {
            return (sensorOrientation + deviceOrientation) % 360;
        }
    }

    /**
     * Front cameras use (360 - (sensor + display) % 360) % 360, so 270 + 0 gives 90. Back cameras
     * use (sensor - display + 360) % 360, so 90 - 90 gives 0. angleBetween(0, 1) returns this for
     * tap-to-focus.
     */
    private int computePreviewRotation() {
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            int pr = sensorOrientation + displayRotation;
            return (360 - (pr % 360)) % 360;
        } else {
            int pr = sensorOrientation - displayRotation;
            return (pr + 360) % 360;
        }
    }

    /**
     * Fires the shutter or toggles recording with no countdown; capture(), startCapture() and the
     * volume keys all lead here.
     */
    private void performCapture() {

        // While ads are shown, an isActive filter in photo mode opens the unlock screen instead of
        // shooting. Random filter mode is exempt, because saveFilteredPhoto picks its own filter
        // in that case.
        if (!shouldHideAds()) {
            if (currentFilter != null
                    && !AppPreferences.getRandomFilterEnabled()
                    && mode == CaptureMode.PHOTO) {
                if (currentFilter.isActive()) {
                    showUnlockFilter(currentFilter);
                    return;
                }
            }
        }

        // Video mode never reaches takePicture. If y() is true, recording is paused, the button is
        // disabled and the preview opens. Otherwise a hidden mode bar, which startRecordingUi
        // hides, leads to pauseRecording, and a visible one starts recording. Without a recorder
        // nothing happens.
        if (mode == CaptureMode.VIDEO) {
            if (videoRecorder != null) {
                if (videoRecorder.y()) {
                    pauseRecording();
                    mCaptureButton.setEnabled(false);
                    openVideoPreview();
                } else {

                    if (mModeLayout.getVisibility() == View.GONE) {
                        pauseRecording();
                    } else {
                        startRecordingUi();
                    }
                }
            }
            return;
        }

        if (camera == null) {
            return;
        }
        // The button stays disabled until restartPreview, onResume, onDialogDismissed or the error
        // path below enables it again, which blocks a second capture while one is in progress.
        mCaptureButton.setEnabled(false);

        // With the front camera and flash on, a full-screen view is shown and hidden 500 ms later.
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT && flashOn) {
            findViewById(R.id.front_flash_screen).setVisibility(View.VISIBLE);
            mainHandler.postDelayed(new HideFrontFlashRunnable(this), 500);
        }

        // Passes 360 minus deviceRotation, so 90 gives 270 and 0 gives 360.
        setCaptureRotation(360-deviceRotation);
        captureStartTime = System.currentTimeMillis();

        try {
            // Only the JPEG callback is supplied; the shutter and raw callbacks are null.
            camera.takePicture(null, null, new MainActivityPictureCallback(this));

        } catch (Exception e) {
            // On failure the capture state is reset and the preview restarted. If that restart
            // also throws, a connection message is shown and the button stays disabled.
            resetCaptureState();
            try {
                camera.startPreview();
                mCaptureButton.setEnabled(true);
                ToastCompat.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            } catch (Exception e1) {
                ToastCompat.makeText(this, getResources().getString(R.string.cannot_connect_camera_service), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Can be called from the background handler; the preview restart is posted to the UI thread
     * through RestartPreviewRunnable.
     */
    private void finishProcessing() {
        runOnUiThread(new RestartPreviewRunnable(this));
    }



    /**
     * Picks a promo for an app that is not installed, using a per-link show counter kept in the
     * app's SharedPreferences under "show_" + link. It returns null when every advertised package
     * is installed or the list is empty.
     */
    private SystemAd chooseSystemAd(){

        String packageName = getPackageName();
        SharedPreferences preferences = getSharedPreferences(packageName, MODE_PRIVATE);

        List<Integer> notInstalledIndices = new ArrayList<>();
        List<String> notInstalledLinks = new ArrayList<>();
        List<Integer> counters = new ArrayList<>();

        List<SystemAd> ads = app.config.getData().getSystemAds();

        for(int i=0;i<ads.size();i++){
            SystemAd ad = ads.get(i);
            // Only ads whose package is not installed are candidates; their indices and links are
            // kept in the same order.
            if(!CameraUtils.isPackageInstalled(this,ad.getLinkAndroid()) ){
                notInstalledIndices.add(i);
                notInstalledLinks.add(ad.getLinkAndroid());
            }
        }

        for(int i=0;i<notInstalledIndices.size();i++){
            String link = notInstalledLinks.get(i);
            int counter = preferences.getInt("show_"+link,0);
            counters.add(counter);
        }

        if(notInstalledIndices.size()>0) {

            int minIndex = 0;

            // minIndex counts the leading candidates already shown more than once, so the same ad
            // is returned twice before the choice moves on.
            for (int j = 0; j < counters.size(); j++) {
                int shownCount = counters.get(j);
                if (shownCount > 1)
                    minIndex++;
                else
                    break;
            }
            // When every candidate's count is above 1, all counters restart at 0 and the first is
            // chosen. For example, counts [2,2,0] pick the third (now 1), then [2,2,1] pick it
            // again, and then [2,2,2] resets to [1,0,0] with the first chosen.
            if (minIndex == notInstalledIndices.size()) {
                minIndex = 0;
                for (int j = 0; j < counters.size(); j++) {
                    counters.set(j, 0);
                }
            }

            SystemAd ad = ads.get(notInstalledIndices.get(minIndex));
            // store this counter
            counters.set(minIndex, counters.get(minIndex) + 1);
            // Every counter is written back, which also saves a reset.
            for (int j = 0; j < notInstalledLinks.size(); j++) {
                String link = notInstalledLinks.get(j);

                preferences.edit().putInt("show_" + link, counters.get(j)).apply();

            }

            return ad;
        }else{
            return  null;
        }
    }


    /**
     * Opens PreviewVideoActivity with videoFile, which openCamera creates anew on each open, so
     * the path is the one last passed to the pipeline builder.
     */
    private void openVideoPreview()
    {
        Intent intent = new Intent(this, PreviewVideoActivity.class);
        intent.putExtra("video_path", videoFile.getAbsolutePath());
        intent.putExtra("reset_unlock",true);
        startActivity(intent);
    }

    private boolean hasCamera() {
        return camera != null;
    }

    /**
     * Needs cameraParams and aspectRatio from configureCameraParameters. If no preview sizes match
     * the ratio, it falls back to 4:3 through chooseAspectRatio. The preview size is picked before
     * the picture size because choosePictureSize works relative to it.
     */
    void applyPreviewAndPictureSize() {
        SortedSet<PreviewSize> sizes = previewSizes.sizesFor(aspectRatio);
        if (sizes == null) {
            AspectRatios.current = AspectRatio.of(4, 3);
            aspectRatio = chooseAspectRatio();
            sizes = previewSizes.sizesFor(aspectRatio);
        }

        previewSize = pickPreviewSize(sizes);
        choosePictureSize();

        Log.e("CameraLog", "preview previewSize : " + previewSize.getWidth() + " " + previewSize.getHeight());
        Log.e("CameraLog", "picture previewSize : " + pictureSize.getWidth() + " " + pictureSize.getHeight());
        cameraParams.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
        cameraParams.setPictureSize(pictureSize.getWidth(), pictureSize.getHeight());

        // The JPEG quality from preferences goes out in the same setParameters call as both sizes.
        int imageQuality = AppPreferences.getImageQuality();

        cameraParams.setJpegQuality(imageQuality);
        camera.setParameters(cameraParams);
    }

    /**
     * Only acts in video mode: it calls z() and then t() on the recorder, then resets the
     * recording UI through runOnUiThread, so it may be called from a non-UI thread.
     */
    private void stopVideoRecording() {

        if (mode == CaptureMode.VIDEO ) {
            if (videoRecorder != null) {
                videoRecorder.z();
                videoRecorder.t();
            }
            resetRecordingViews();
        }
    }

    /**
     * Photo mode uses FLASH_MODE_ON and video uses FLASH_MODE_TORCH, while off uses
     * FLASH_MODE_OFF. Each mode is set only if supportsFlash finds it in the supported list, so
     * devices without it are left unchanged. Any camera error is only logged.
     */
    private void updateFlashMode() {
        try {
            if (camera != null) {
                if (flashOn) {
                    Camera.Parameters params = camera.getParameters();
                    if (mode == CaptureMode.PHOTO) { //for photo
                        if (supportsFlash(params, Camera.Parameters.FLASH_MODE_ON)) {
                            params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                            camera.setParameters(params);
                        }
                    } else {
                        if (supportsFlash(params, Camera.Parameters.FLASH_MODE_TORCH)) {
                            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                            camera.setParameters(params);
                        }
                    }
                } else {
                    Camera.Parameters params = camera.getParameters();
                    if (supportsFlash(params, Camera.Parameters.FLASH_MODE_OFF)) {
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        camera.setParameters(params);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refresh this after openning of the camera
     */
    private void configureCameraParameters() {

        try {
            // If parameters cannot be read, nothing else is configured and cameraParams keeps its
            // previous value.
            this.cameraParams = this.camera.getParameters();
        } catch (Exception e) {
            ToastCompat.makeText(this, getResources().getString(R.string.cannot_connect_camera_service), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Both size lists are cleared first so switching cameras never mixes their sizes.
            previewSizes.clear();
            for (Camera.Size size : cameraParams.getSupportedPreviewSizes()) {
                previewSizes.add(new PreviewSize(size.width, size.height));
            }
            pictureSizes.clear();

            for (Camera.Size size : cameraParams.getSupportedPictureSizes()) {
                pictureSizes.add(new PreviewSize(size.width, size.height));
            }
            // Preferences 0 (4:3) and 1 (1:1) both use a 4:3 camera stream, and processJpeg crops
            // 1:1 to a square later; preference 2 uses 16:9.
            int r = AppPreferences.getAspectRatio();
            // The lock overlay is hidden first and shown again only for ratio 0 or 1 with an
            // isActive filter in photo mode, while ads are shown and random filter is off.
            mProOnlyLayout.setVisibility(View.GONE);
            if (r == 0 || r == 1) {
                AspectRatios.current = AspectRatio.of(4, 3);
                if (!shouldHideAds()) {
                    if (currentFilter!=null && currentFilter.isActive()) {
                        if (!AppPreferences.getRandomFilterEnabled()
                                && mode == CaptureMode.PHOTO) {
                            mProOnlyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                AspectRatios.current = AspectRatio.of(16, 9);
            }

            aspectRatio = AspectRatios.current;

            List<String> suportedFocusModes = this.cameraParams.getSupportedFocusModes();

            // Continuous picture focus is set only if supported; the supported list may be null
            // here and is checked for that.
            if (suportedFocusModes != null && suportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
                this.cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

            // Portrait sets "rotation" to 270 for front and 90 for back. The display orientation
            // is 360 minus the sensor angle for front, so 270 gives 90, and the sensor angle
            // itself for back.
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(this.cameraFacing, info);

                this.cameraParams.set("orientation", "portrait");
                int orientation;
                if (this.cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    this.cameraParams.set("rotation", 270);
                    orientation = 360 - info.orientation;
                } else {
                    this.cameraParams.set("rotation", 90);
                    orientation = info.orientation;
                }

                this.camera.setDisplayOrientation(orientation);
                this.mRenderView.setRotation90Degrees(Surface.ROTATION_0);


            } else {
                // Landscape keeps display orientation 0 and hands the render view ROTATION_90.
                this.cameraParams.set("orientation", "landscape");
                this.camera.setDisplayOrientation(0);
                this.mRenderView.setRotation90Degrees(Surface.ROTATION_90);
            }

            // Runs inside the same try, so a failure while sizing is logged to Crashlytics and the
            // previously applied sizes stay on the camera.
            applyPreviewAndPictureSize();
        } catch (Exception exc) {
            Crashlytics.log(Log.ERROR, "adjustCameraParameters", exc.getMessage());
            Crashlytics.logException(exc);
            exc.printStackTrace();
        }

    }

    /**
     * Maps the Surface rotation constants to degrees; any other value counts as 0.
     */
    private void updateDisplayRotation() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                displayRotation = 0;
                break;
            case Surface.ROTATION_90:
                displayRotation = 90;
                break;
            case Surface.ROTATION_180:
                displayRotation = 180;
                break;
            case Surface.ROTATION_270:
                displayRotation = 270;
                break;
            default:
                displayRotation = 0;
        }
    }

    /**
     * Snaps the sensor orientation to the nearest multiple of 90 degrees, keeping the last
     * value while the new reading stays within 50 degrees of it.
     *
     * @param orientation Orientation
     * @param last        Last
     * @return The snapped orientation, in degrees
     */
    private int roundOrientation(int orientation, int last) {
        // A last value of -1 means no previous reading, so the angle is always rounded.
        boolean changeOrientation = true;
        if (last != -1) {
            int dist = Math.abs(orientation - last);
            // Hysteresis: readings within 50 degrees of last, measured the short way round the
            // circle, keep last. Last 90 with reading 130 gives distance 40 and stays 90. Last 0
            // with reading 340 gives min(340, 20) = 20 and stays 0.
            if (Math.min(dist, 360 - dist) < 50) {
                changeOrientation = false;
            }
        }
        if (changeOrientation) {
            // Rounds to the nearest quarter turn: 150 gives (150 + 45) / 90 = 2, times 90 = 180;
            // 350 gives 395 / 90 = 4, and 360 % 360 = 0.
            return (orientation + 45) / 90 * 90 % 360;
        }
        return last;
    }

    /**
     * Gets the realm manager from preferences if it is missing and reopens it if closed; with no
     * manager it returns. Only the newest photo's thumbnail path is used, and a new thread handles
     * it through ShowBitmapFileRunnable.
     */
    private void loadLastSavedPhoto() {

        if (helper == null) {
            helper = AppPreferences.getRealmManager();
        }

        if (helper == null)
            return;

        if (!helper.isOpen()) {
            helper.reopen();
        }

        io.realm.g0<PhotoInfo> all = helper.findAllPicturesNewestFirst();

        if (all.size() > 0) {
            PhotoInfo photoInfo = all.get(0);
            String path = photoInfo.getThumbnailUrl();
            new Thread(new ShowBitmapFileRunnable(this, path)).start();
        }
    }

    /**
     * Pick photo taken resolution
     */
    private void choosePictureSize() {
        final SortedSet<PreviewSize> map = pictureSizes.sizesFor(aspectRatio);
        // With no picture sizes for this ratio, the preview size is reused, or 800x600 if there is
        // no preview size yet.
        if (map == null) {
            if (previewSize != null) {
                pictureSize = previewSize;
            } else {
                pictureSize = new PreviewSize(800, 600);
            }
        } else {
            List picturesSizes = new ArrayList();
            // tailSet holds previewSize and every size after it in the set's order.
            picturesSizes.addAll(map.tailSet(previewSize));
            if (map != null) {
                // Resolution 0 takes the largest size, 1 takes the middle of the tail (or of the
                // whole set when the tail is empty), and any other index takes the preview size. A
                // tail of 4 or of 5 sizes both give index 2, the third entry.
                if (AppPreferences.getImageResolution() == 0) {
                    pictureSize = map.last();
                } else if (AppPreferences.getImageResolution() == 1) {
                    if (picturesSizes.size() == 0) {
                        picturesSizes.addAll(map);
                    }
                    // select the medium size
                    pictureSize = (PreviewSize) picturesSizes.get(picturesSizes.size() / 2);
                } else {
                    pictureSize = previewSize;
                }
            } else {
                pictureSize = previewSize;
            }
        }
    }

    /**
     * Sets the ratio icon and sizes mAspectRatioLayout for the ratio preference (0 is 3:4, 1 is
     * square over a 3:4 box, 2 is 9:16). It decides whether the screen is taller than 16:9 and
     * then posts the control tint with that result.
     */
    private void updateRatioLayout() {

        Integer aspectRatio = AppPreferences.getAspectRatio();

        if (aspectRatio == 0) {
            this.mRatioButton.setImageResource(R.drawable.ic_ratio_43);
        } else if (aspectRatio == 1) {
            this.mRatioButton.setImageResource(R.drawable.ic_ratio_11);
        } else if (aspectRatio == 2) {
            this.mRatioButton.setImageResource(R.drawable.ic_ratio_169);
        }

        this.mRenderView.setScaleType(PreviewSizer.ScaleType.FIT_CENTER);

        final float density = getResources().getDisplayMetrics().density;
        boolean above169 = false;

        // The square ratio uses a 3:4 box with the crop layout over it; in video the crop layout
        // is hidden, because openCamera crops square video itself.
        if (aspectRatio == 1) {
            this.mCropLayout.setVisibility(View.VISIBLE);
            this.mAspectRatioLayout.setAspectRatio(3f, 4f);

            if (mode == CaptureMode.VIDEO) {
                this.mCropLayout.setVisibility(View.GONE);
            }

        } else if (aspectRatio == 0) {

            this.mCropLayout.setVisibility(View.GONE);
            this.mAspectRatioLayout.setAspectRatio(3f, 4f);
            int marginTop = 0;

            int mMarginTop = (int) (density * 44);
            // A screen taller than 16:9 has room above the preview. For 1080x2340, 1080 * 16 / 9 =
            // 1920 < 2340, so the box gets a 44 dp top margin.
            if (screenHeight > screenWidth * 16 / 9) {
                marginTop = mMarginTop;
                above169 = true;
            }

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.topMargin = marginTop;
            this.mAspectRatioLayout.setLayoutParams(lp);
            this.mTmpLayout.setLayoutParams(lp);

        } else if (aspectRatio == 2) {
            int marginTop = 0;
            int mMarginTop = (int) (density * 44);

            int rule = RelativeLayout.ALIGN_PARENT_TOP;

            if (screenHeight > screenWidth * 16 / 9) {
                above169 = true;
                // For 9:16, if the extra height is less than 42 dp the box is pinned to the bottom
                // with no margin; otherwise it gets the 44 dp top margin. At density 2.75 with 420
                // px extra, 420 >= 115.5, so the margin is 121 px.
                if (screenHeight - screenWidth * 16 / 9 < 42 * density) {
                    rule = RelativeLayout.ALIGN_PARENT_BOTTOM;
                } else {
                    marginTop = mMarginTop;

                }


            }

            this.mCropLayout.setVisibility(View.GONE);
            this.mAspectRatioLayout.setAspectRatio(9f, 16f);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            lp.addRule(rule);
            lp.topMargin = marginTop;
            this.mAspectRatioLayout.setLayoutParams(lp);

        }

        boolean finalAbove169 = above169;
        // Posting lets the tint run after the new layout params have been applied.
        this.mAspectRatioLayout.post(new ControlsTintRunnable(this,aspectRatio, finalAbove169));
    }

    /**
     * Indices 0, 1 and 2 show the 0, 3 and 10 icons; any other value leaves the icon unchanged.
     */
    private void updateTimerIcon() {

        int timer = AppPreferences.getTimerIndex();

        if (timer == 0) {
            this.mTimerButton.setImageResource(R.drawable.ic_timer_0);
        } else if (timer == 1) {
            this.mTimerButton.setImageResource(R.drawable.ic_timer_3);
        } else if (timer == 2) {
            this.mTimerButton.setImageResource(R.drawable.ic_timer_10);
        }
    }

    /**
     * Builds a new adapter for filterItems on every call and hides the seekbar layout. Stable ids
     * and fixed size are set before the adapter is attached.
     */
    private void setupFilterList() {

        this.filterAdapter = new FilterAdapter(this, filterItems);
        this.mSeekbarLayout.setVisibility(View.GONE);
        this.layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.mFilterList.setLayoutManager(layoutManager);
        this.filterAdapter.setHasStableIds(true);
        this.mFilterList.setHasFixedSize(true);
        this.mFilterList.setAdapter(filterAdapter);

        // scroll to the selected filter
        int itemToLock = -1;

        // The locked flag marks the selected filter (onFilterChanged sets it), so the list scrolls
        // to the first such item; with none, the scroll position is left alone.
        for (int i = 0; i < filterItems.size(); i++) {
            EffectType item = filterItems.get(i);
            if (item.isLocked()) {
                itemToLock = i;
                break;
            }
        }

        if (itemToLock > -1) {
            mFilterList.scrollToPosition(itemToLock);
        }

        filterAdapter.setSelectListener(new MainActivityFilterSelectListener(this));
    }

    /**
     * Routes tap, pinch and exposure gestures on the render view to this activity's listeners.
     */
    private void bindRenderListeners() {
        mRenderView.setAutofocusListener(new CameraTapFocusListener(this));
        mRenderView.setZoomListener(new CameraZoomListener(this));
        mRenderView.setExposureCorrectionListener(new CameraExposureListener(this));
    }


    /**
     * Finds the recorder among the pipeline endpoints. In video mode it passes a size built from
     * the shorter screen edge to b: with 1080, ratio 1 gives 1080x1080, 0 gives 1080x1440 and 2
     * gives 1080x1920. Photo mode only keeps the reference.
     */
    private void updateRecorderSize() {

        int bigSize = Math.min(screenWidth, screenHeight);

        for (GlRenderer stage : pipeline.getEndPoints()) {
            if (stage instanceof c.a.a.f.a.h_2) {

                this.videoRecorder = (c.a.a.f.a.h_2) stage;

                if (mode == CaptureMode.VIDEO) {
                    if (AppPreferences.getAspectRatio() == 1) { // 1/1
                        videoRecorder.b(bigSize, bigSize);
                    } else if (AppPreferences.getAspectRatio() == 0) { // 3/4
                        videoRecorder.b(bigSize, bigSize * 4 / 3);
                    } else if (AppPreferences.getAspectRatio() == 2) { // 9/16
                        videoRecorder.b(bigSize, bigSize * 16 / 9);
                    }
                }
            }
        }
    }

    /**
     * Looks up the recorder if needed and calls d with the rotation in quarter turns, so 270 gives
     * 3. Only a true result hides the side controls, switches to the pause icon and starts the
     * timer.
     */
    private void startRecordingUi() {

        if (videoRecorder == null) {
            updateRecorderSize();
        }

        if (videoRecorder != null) {
            boolean started = videoRecorder.d(this.deviceRotation / 90);
            if (started) {

                mRecordingLayout.setVisibility(View.VISIBLE);

                mSwitchCameraButton.setVisibility(View.GONE);
                mMoreButton.setVisibility(View.GONE);
                mRatioButton.setVisibility(View.GONE);
                ((RelativeLayout)mLabButton.getParent()).setVisibility(View.INVISIBLE);
                ((RelativeLayout)mGalleryButton.getParent()).setVisibility(View.INVISIBLE);
                mModeLayout.setVisibility(View.INVISIBLE);
                this.mCaptureButton.setImageResource(R.drawable.selector_button_record_pause);

                recordSeconds = 0;
                mRecordingTimerText.setText("00:00:00");

                // Any earlier timer is cancelled, and a new one is made because a cancelled Timer
                // cannot be reused.
                if (recordTimer != null) {
                    recordTimer.cancel();
                }

                recordTimer = new Timer();
                // Ticks every 1000 ms after a 1000 ms delay on the timer's own thread; UI work
                // goes through runOnUiThread.
                recordTimer.scheduleAtFixedRate(new RecordingTimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new RecordingTimeUpdateRunnable(this));
                        recordSeconds++;
                    }

                    // Blinks the red dot each tick and shows the elapsed time. If the recorder is
                    // gone or y() is false, it shows an error and stops recording on a new thread.
                    public void updateRecordingTime() {
                        mRecordingTimerText.setText(ColorUtil.formatDuration(recordSeconds));
                        if (mRedDotImage.getVisibility() == View.VISIBLE) {
                            mRedDotImage.setVisibility(View.INVISIBLE);
                        } else {
                            mRedDotImage.setVisibility(View.VISIBLE);
                        }

                        // recording has stopped, e.g. after going to background
                        if (videoRecorder == null || !videoRecorder.y()) {
                            CameraUtils.showError(MainActivity.this);
                            new Thread(new RecordingStopRunnable(this)).start();
                        }
                    }

                    public void stopRecording() {
                        stopVideoRecording();
                    }

                }, 1000, 1000);
            }
        }
    }

    /**
     * Video only: calls A() on the recorder if present and restores the idle capture UI. onResume
     * and onPause call it even when nothing is recording.
     */
    private void pauseRecording() {
        if (mode == CaptureMode.VIDEO) {
            if (videoRecorder != null) {
                videoRecorder.A();
            }
            resetRecordingViews();
        }
    }

    /**
     * The UI reset is posted because callers such as the timer thread may not be on the UI thread.
     */
    private void resetRecordingViews() {
        runOnUiThread(new ResetCaptureUiRunnable(this));
    }

    /**
     * Stop the preview and release the current camera
     */
    public void closeCamera() {
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            // Even if stopPreview or release throws, the field is cleared so hasCamera reports
            // false and the next open is attempted.
            camera = null;
        }
    }

    /**
     * Ignored once the activity is finishing. It logs the press with the filter label and shoots
     * with no countdown and no unlock check.
     */
    public void startCapture() {

        if (!isFinishing()) {
            if (currentFilter != null) {
                AnalyticsLogger.logCapturePress(analytics, currentFilter.getLabel());
            }

            performCapture();
        }
    }

    /**
     * Checks whether the RenderScript scripts can be created on this device.
     */
    public void checkRenderScriptSupport() {
        RenderScript renderScript = RenderScript.create(this);
        BaseObj dustScript = null;
        BaseObj lightLeakScript = null;
        BaseObj colorScript = null;
        // If any constructor throws RSRuntimeException, Java processing is chosen; other exception
        // types are not caught here.
        try {
            lightLeakScript = new LightLeakRenderer(renderScript);
            dustScript = new DustRenderer(renderScript);
            colorScript = new ColorAdjustRenderer(renderScript);
            app.useJavaProcessing = false;
        } catch (RSRuntimeException e) {
            app.useJavaProcessing = true;
        } finally {
            if (dustScript != null) {
                dustScript.destroy();
            }
            if (lightLeakScript != null) {
                lightLeakScript.destroy();
            }
            if (colorScript != null) {
                colorScript.destroy();
            }
            if (renderScript != null) {
                renderScript.destroy();
            }
        }
    }

    public void hideFrontFlashScreen() {
        findViewById(R.id.front_flash_screen).setVisibility(View.GONE);
    }

    /**
     * Resets capture state and restarts the preview. If that fails, the camera is closed and
     * reopened with the same facing. The button is enabled again either way.
     */
    public void restartPreview() {
        resetCaptureState();
        try {
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            closeCamera();
            openCamera(cameraFacing);
        }
        mCaptureButton.setEnabled(true);
    }

    /**
     * Refreshes the lab thumbnail and hides the progress spinner only once no saves are pending,
     * that is when sessionCounter is 0.
     */
    public void showLastSavedPhoto() {
        loadLastSavedPhoto();
        if (!isFinishing() && MyApplication.sessionCounter == 0) {
            mLabProgressBar.setVisibility(View.GONE);
        }
        Log.e("CameraLog","time to save final: "+(System.currentTimeMillis()- captureStartTime));
    }


    /**
     * Copies the shared stream into the cache directory under a timestamped TMP_IMG_ name and
     * opens ImageFilterActivity with that path; IO failures are only logged.
     */
    private void importSharedImage(Intent intent) {
        try {
            Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            File tmpImageFile = new File(app.getImageCacheDir(), "TMP_IMG_" + System.currentTimeMillis() + ".jpg");
            CameraUtils.copyStream(getContentResolver().openInputStream(uri), tmpImageFile);
            Intent editorIntent = new Intent(MainActivity.this, ImageFilterActivity.class);
            editorIntent.putExtra("image_path", tmpImageFile.getAbsolutePath());
            startActivity(editorIntent);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works in EV units (index times step). For example, step 0.5 with indices -4..4 gives min
     * -2.0 and max 2.0, and index 1 gives a current exposure of 0.5. Only a changed value is
     * written and shown.
     */
    public void applyExposure(GestureOverlay holder) {
        try {
            Camera.Parameters params = camera.getParameters();
            if (params == null) {
                return;
            }
            float exposureCompensationStep = params.getExposureCompensationStep();
            float min = params.getMinExposureCompensation() * exposureCompensationStep;
            float max = params.getMaxExposureCompensation() * exposureCompensationStep;
            // Minimum and maximum index both 0 means exposure compensation is unsupported.
            boolean unsupported = params.getMinExposureCompensation() == 0 &&
                    params.getMaxExposureCompensation() == 0;
            if (!unsupported) {
                float exposure = params.getExposureCompensation() * exposureCompensationStep;
                float fixed = holder.applyStep(exposure, min, max);
                if (fixed != exposure) {
                    // The gesture result is clamped to range and converted back to an index by
                    // truncation, so 1.2 with step 0.5 becomes index 2.
                    fixed = fixed < min ? min : (fixed > max ? max : fixed);
                    int newIndex = (int) (fixed / exposureCompensationStep);
                    params.setExposureCompensation(newIndex);
                    camera.setParameters(params);
                    // The seekbar runs from 0 so the negative indices fit: min index -4 and max 4
                    // give max 8, and index 2 shows progress 6.
                    int negative = (int) (min / exposureCompensationStep);
                    mExposureSeekbar.setMax((int) (max / exposureCompensationStep) - negative);
                    mExposureSeekbar.setProgress(newIndex - negative);
                    mExposureSeekbar.setOnSeekBarChangeListener(new ExposureSeekBarListener(this,params,negative));
                    mainHandler.removeCallbacks(hideExposureBarTask);
                    mExposureSeekbar.setVisibility(View.VISIBLE);
                    mainHandler.postDelayed(hideExposureBarTask, 2000);
                }
            }
        } catch (RuntimeException ignore) {
        }
    }

    /**
     * Queues the zoom on the main handler with flag true and no gate, only while a camera is held.
     */
    public void onZoomGesture(GestureOverlay holder) {

        if (camera != null) {
            runIfCameraOpenPosted(null, true, new ApplyZoomRunnable(this,holder));
        }
    }

    public void onExposureGesture(GestureOverlay holder) {
        if (camera != null) {
            runIfCameraOpenPosted(null, true, new ApplyExposureRunnable(this,holder));
        }
    }

    public void showFilterName() {
        runOnUiThread(new FilterNameRefreshRunnable(this));
    }

    /**
     * Decodes on the calling thread and hands the bitmap to the UI thread; decodeFile returns null
     * for an unreadable path.
     */
    public void showBitmapFromFile(String imagePath) {
        Bitmap bmp = BitmapFactory.decodeFile(imagePath);
        runOnUiThread(new LabImageRunnable(this, bmp));
    }

    /**
     * Wires the gesture listeners, sets the timer and ratio UI, checks for updates, and passes the
     * from_splash extra to showChangelogIfNeeded.
     */
    public void initializeView() {

        bindRenderListeners();
        updateTimerIcon();
        updateRatioLayout();

        checkForUpdate();

        Intent intent = getIntent();
        boolean fromSplash = intent.getBooleanExtra("from_splash",false);

        showChangelogIfNeeded(fromSplash);
    }

    @Override
    public void finish() {
        // Clears the inherited lastAdTime before finishing.
        lastAdTime = 0;
        super.finish();
    }

    /**
     * Shows the code and label on two lines; currentFilter must not be null.
     */
    public void refreshFilterName() {
        showFadingText(mFilterNameText,currentFilter.getCode() + "\n" + currentFilter.getLabel());
    }



    /**
     * Undoes startRecordingUi's changes and cancels the timer without replacing it, so a later
     * recording relies on startRecordingUi creating a new one.
     */
    public void resetCaptureUi() {
        mCaptureButton.setImageResource(R.drawable.selector_button_record);
        mRecordingLayout.setVisibility(View.GONE);

        mMoreButton.setVisibility(View.VISIBLE);
        mRatioButton.setVisibility(View.VISIBLE);
        mSwitchCameraButton.setVisibility(View.VISIBLE);

        if (recordTimer != null) {
            recordTimer.cancel();
            recordSeconds = 0;
        }

        ((RelativeLayout)mLabButton.getParent()).setVisibility(View.VISIBLE);
        ((RelativeLayout)mGalleryButton.getParent()).setVisibility(View.VISIBLE);
        mModeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both lock indicators and redraws the filter list.
     */
    public void notifyFilterChanged() {
        mProOnlyLayout.setVisibility(View.GONE);
        if (filterAdapter != null) {
            filterAdapter.notifyDataSetChanged();
        }
        mLockVideoImage.setVisibility(View.GONE);
    }

    /**
     * Entry point for the shutter button. An ongoing recording is stopped first, then the unlock
     * check runs, then a non-zero timer index shows a countdown and a zero index shoots at once.
     */
    void capture() {

        if (mode == CaptureMode.VIDEO && videoRecorder!=null && videoRecorder.y()) {
            pauseRecording();
            mCaptureButton.setEnabled(false);

            openVideoPreview();
            return;
        }

        if (!shouldHideAds()) {
            if (currentFilter != null
                    && currentFilter.isActive()
                    && !AppPreferences.getRandomFilterEnabled()
                    && mode == CaptureMode.PHOTO) {
                showUnlockFilter(currentFilter);
                return;
            }
        }

        final Integer timerIndex = AppPreferences.getTimerIndex();
        // A non-zero timer index shows a countdown whose length comes from TIMER_SECONDS at
        // that index.
        if (timerIndex != 0) {
            progressDialog = DialogUtil.createCountdownDialog(this, new StartCaptureRunnable(this), AppPreferences.TIMER_SECONDS[timerIndex]);
            progressDialog.show();
            progressDialog.setOnDismissListener(new MainDismissListener(this));

        } else {
            if (currentFilter != null) {
                AnalyticsLogger.logCapturePress(analytics, currentFilter.getLabel());
            }
            performCapture();
        }

    }

    /**
     * Cycles the ratio preference 0 → 1 → 2 → 0. Going from 0 to 1 in photo mode needs no reopen,
     * because configureCameraParameters uses a 4:3 stream for both. Every other step reopens the
     * camera so sizes and the pipeline match.
     */
    void changeAspectRatio() {

        Integer savedRatio = AppPreferences.getAspectRatio();

        Integer ratio = savedRatio == 0 ? 1 : (savedRatio == 1 ? 2 : 0);
        boolean refreshCamera = savedRatio != 0 || mode == CaptureMode.VIDEO;
        AppPreferences.setAspectRatio(ratio);
        updateRatioLayout();
        if (refreshCamera) {
            closeCamera();
            openCamera(cameraFacing);
        }
    }

    /**
     * Switches to photo without reopening the camera; flash and filter are applied again for the
     * new mode.
     */
    void clickPhoto()
    {
        setModeButtonSelected(mVideoButton,false);
        setModeButtonSelected(mPhotoButton,true);
        mode = CaptureMode.PHOTO;
        mCaptureButton.setImageResource(R.drawable.selector_button);
        updateFlashMode();
        updateEffect();
    }

    /**
     * Checks in order the video unlock (ads shown and app.flagG false), audio permission
     * (onRequestPermissionsResult calls this again for code 9223), and whether video mode is
     * already on. The camera is then reopened so openCamera builds the pipeline with video sizing.
     */
    void clickVideo()
    {
        if(!shouldHideAds())//lock video
        {
            if(!app.flagG) { //video not enabled
                showIap("record_video");
                return;
            }
        }

        if(!PermissionUtil.hasAudioPermission(this)){
            PermissionUtil.requestAudioPermission(this);
            return;
        }

        if(mode == CaptureMode.VIDEO)
            return; //return if it already is video mode

        setModeButtonSelected(mVideoButton,true);
        setModeButtonSelected(mPhotoButton,false);
        mode = CaptureMode.VIDEO;
        mCaptureButton.setImageResource(R.drawable.selector_button_record);
        closeCamera();
        openCamera(cameraFacing);
        updateRatioLayout();
        updateFlashMode();
        updateEffect();

    }

    /**
     * Rebuilds currentEffect for the mode. In photo mode with random filter on, the preview uses
     * EFFECT_TYPE_0's lookup and hides the lock overlay; otherwise it uses the selected filter.
     * Video always uses the selected filter. Nothing happens before a first effect exists.
     */
    private void updateEffect()
    {
        if(currentEffect==null) return;

        if(mode==CaptureMode.PHOTO)
        {
            pipeline.removeFilter(currentEffect);

            // get current effect
            if (AppPreferences.getRandomFilterEnabled()) { //lock random filter
                ToastCompat.makeText(this,"Random Filter is enabled",Toast.LENGTH_SHORT).show();
                currentEffect = new LookupFilter(this, EffectType.EFFECT_TYPE_0.getLookupRes());
                mProOnlyLayout.setVisibility(View.GONE);
            } else {
                if (currentFilter != null) {
                    currentEffect = new LookupFilter(this, currentFilter.getLookupRes());
                    if (currentFilter.isActive() && !shouldHideAds()) {
                        mProOnlyLayout.setVisibility(View.VISIBLE);
                    }

                }
            }
            pipeline.addFilter(currentEffect);

        }
        else
        {
            pipeline.removeFilter(currentEffect);
            if(currentFilter!=null)
                currentEffect = new LookupFilter(this,currentFilter.getLookupRes());
            pipeline.addFilter(currentEffect);
        }

    }

    void upgradeToPro() {
        showUnlockFilter(currentFilter);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an ImageActivity already on the stack instead of stacking a
     * new one.
     */
    void goToLabs() {
        Intent intent = new Intent(MainActivity.this, ImageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Cycles camera ids modulo the count, so with two cameras 0 → 1 → 0. Flash is applied again
     * after the reopen because it is a per-camera parameter.
     */
    void switchCamera() {
        if (Camera.getNumberOfCameras() == 0) {
            return;
        }
        cameraFacing = (cameraFacing + 1) % Camera.getNumberOfCameras();
        closeCamera();
        openCamera(this.cameraFacing);
        updateFlashMode();
    }

    /**
     * Cycles the timer index 0 → 1 → 2 → 0.
     */
    void timerCapture() {
        Integer next = AppPreferences.getTimerIndex() + 1;
        AppPreferences.setTimerIndex(next >= 3 ? 0 : next);
        updateTimerIcon();
    }

    void hideFilter() {
        hide(mFilterLayout);
        mMenuLayout.setVisibility(View.VISIBLE);
        show(mCaptureLayout);
    }

    /**
     * Toggles the filter panel and swaps it with the capture controls; opening is refused in photo
     * mode while random filter is on.
     */
    void showHideLayoutFilter() {

        if (mFilterLayout.getVisibility() == View.VISIBLE) {
            hide(mFilterLayout);
            mMenuLayout.setVisibility(View.VISIBLE);
            show(mCaptureLayout);
        } else {
            if (AppPreferences.getRandomFilterEnabled()
                    && mode == CaptureMode.PHOTO) {
                ToastCompat.makeText(this, getResources().getString(R.string.random_filter_is_enabled), Toast.LENGTH_SHORT).show();
                return;
            }

            show(mFilterLayout);
            mMenuLayout.setVisibility(View.INVISIBLE);

            hide(mCaptureLayout);
        }
    }

    /**
     * Flips the flag, shows the state briefly, updates the icon and applies it to the camera.
     */
    void turnOnOffFlash() {
        flashOn = !flashOn;
        showFadingText(mFilterNameText,getResources().getString(R.string.flash) + " " + ((flashOn) ? getResources().getString(R.string.text_on) : getResources().getString(R.string.text_off)));
        mFlashButton.setImageResource((flashOn) ? R.drawable.ic_flash_on : R.drawable.ic_flash_off);

        updateFlashMode();
    }

    /**
     * Cycles OFF → 3x3 → golden → OFF; any other current value also goes to OFF.
     */
    void turnOnOffGrid() {
        GridType currentType = this.mRenderView.getGrid();
        GridType newType = GridType.OFF;

        if (currentType == GridType.OFF) {
            newType = GridType.DRAW_3X3;
            this.mGridButton.setImageResource(R.drawable.ic_grid_33);
        } else if (currentType == GridType.DRAW_3X3) {
            newType = GridType.DRAW_PHI;
            this.mGridButton.setImageResource(R.drawable.ic_grid_golden);
        } else {
            this.mGridButton.setImageResource(R.drawable.ic_grid_off);
        }
        this.mRenderView.setGrid(newType);
    }

    void hideSeekbar() {
        hide(mSeekbarLayout);
    }

    /**
     * The isPremium flag serves as the favourite mark here. This toggles it, updates the star,
     * refreshes the row, and stores the ids of all flagged effects joined by "-" under
     * favorite_filter_ids; ids 3 and 7 give "3-7".
     */
    void markAsFavorite() {

        SharedPreferences preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);

        List<Integer> resultIds = new ArrayList<>();

        if (!currentFilter.isPremium()) {
            mStarButton.setImageResource(R.drawable.ic_star_selected);
            currentFilter.setPremium(true);
            ToastCompat.makeText(this, String.format(getResources().getString(R.string.mark_favorite), currentFilter.getCode()), Toast.LENGTH_SHORT).show();

        } else {
            mStarButton.setImageResource(R.drawable.ic_star);
            currentFilter.setPremium(false);
            ToastCompat.makeText(this, String.format(getResources().getString(R.string.remove_favorite), currentFilter.getCode()), Toast.LENGTH_SHORT).show();

        }

        filterAdapter.notifyItemChanged(filterIndex);

        EffectType[] all = EffectType.values();

        for (EffectType item : all) {
            if (item.isPremium()) {
                resultIds.add(item.getEffectId());
            }
        }

        preferences.edit().putString("favorite_filter_ids", TextUtils.join("-", resultIds)).apply();

    }

    /**
     * Offers photo or video import; onChoiceClicked gets the chosen index.
     */
    void selectImage() {
        MenuDialog builder = new MenuDialog(this);
        builder.setStyle(app.darkTheme);
        builder.setTitle(getResources().getString(R.string.import_from_device));
        builder.setItems(
                new String[]{getResources().getString(R.string.text_photo), getResources().getString(R.string.text_video)},
                new int[]{R.drawable.ic_picture, R.drawable.ic_video},
                new MainPickerChoiceListener(this)
        );
        builder.setDuration(200);
        builder.show();
    }

    /**
     * Builds the settings popup: a resolution spinner plus switches bound to preferences. It is
     * shown through a post to main_layout, 50 dp below the top.
     */
    void showSettingPopupWindow() {

        final RelativeLayout viewGroup = findViewById(R.id.main_layout);

        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_setting, null);
        final PopupWindow popup = new PopupWindow(
                popupView,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        popup.setFocusable(true);
        // transparent background so the popup closes when touched outside
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //high resolution
        Spinner spinner = (Spinner) popupView.findViewById(R.id.highResolution);

        String[] items = new String[]{
                getResources().getString(R.string.high_quality),
                getResources().getString(R.string.balanced),
                getResources().getString(R.string.high_speed)
        };

        SpinnerAdapter adapter = createSpinnerAdapter(MainActivity.this, items);
        spinner.setAdapter(adapter);

        try {
            spinner.setSelection(AppPreferences.getImageResolution());
        } catch (ArrayIndexOutOfBoundsException exc) {
            spinner.setSelection(0);
        }

        Log.e("CameraLog", "image resolution: " + AppPreferences.getImageResolution());


        // A changed resolution reopens the camera so choosePictureSize runs with the new index;
        // selecting the index already stored does nothing, which also covers the initial
        // selection.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Save setting here
                int previous = AppPreferences.getImageResolution();
                AppPreferences.setImageResolution(position);
                Log.e("CameraLog", "save resolution: " + AppPreferences.getImageResolution());
                if (position != previous) {
                    closeCamera();
                    openCamera(cameraFacing);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        SwitchButton switch3d = (SwitchButton) popupView.findViewById(R.id.switch_3d);
        switch3d.setChecked(AppPreferences.get3DEffectEnabled());

        switch3d.setOnCheckedChangeListener(Main3DSwitchListener.instance);


        SwitchButton switchDust = (SwitchButton) popupView.findViewById(R.id.switch_dust);
        switchDust.setChecked(AppPreferences.getDustEffectEnabled());
        switchDust.setOnCheckedChangeListener(MainDustSwitchListener.instance);

        SwitchButton switchLightLeak = (SwitchButton) popupView.findViewById(R.id.switch_lightleak);
        switchLightLeak.setChecked(AppPreferences.getLightLeakEffectEnabled());
        switchLightLeak.setOnCheckedChangeListener(MainLightLeakSwitchListener.INSTANCE);

        SwitchButton switchFilter = (SwitchButton) popupView.findViewById(R.id.switch_filter);

        switchFilter.setChecked(AppPreferences.getRandomFilterEnabled());
        switchFilter.setOnCheckedChangeListener(new MainRandomFilterSwitchListener(this));

        SwitchButton switchMirror = (SwitchButton) popupView.findViewById(R.id.switch_mirror_camera);
        switchMirror.setChecked(AppPreferences.getMirrorFeatureEnabled());
        switchMirror.setOnCheckedChangeListener(MainMirrorSwitchListener.instance);

        SwitchButton switchDateStamp = (SwitchButton) popupView.findViewById(R.id.switch_datestamp);
        switchDateStamp.setChecked(AppPreferences.getTimeStampActive());
        switchDateStamp.setOnCheckedChangeListener(MainDateStampSwitchListener.INSTANCE);


        popupView.findViewById(R.id.button_setting).setOnClickListener(new MainSettingsClickListener(this,popup));

        // 50 dp in pixels, for example 150 at density 3.
        int offset = (int) (50 * getResources().getDisplayMetrics().density);

        // Posting lets the popup be placed after the parent view has been laid out.
        viewGroup.post(new PopupPositionRunnable(this,popup,viewGroup,offset));
    }

    /**
     * These static handlers only write the preference. saveFilteredPhoto reads the 3D, dust, light
     * leak and date stamp settings at save time, and processJpeg reads the mirror setting.
     */
    static void on3DSwitchChanged(SwitchButton view, boolean isChecked) {
        AppPreferences.set3DEffectEnabled(Boolean.valueOf(isChecked));
    }

    static void onDustSwitchChanged(SwitchButton view, boolean isChecked) {
        AppPreferences.setDustEffectEnabled(isChecked);
    }

    static void onLightLeakSwitchChanged(SwitchButton view, boolean isChecked) {
        AppPreferences.setLightLeakEffectEnabled(isChecked);
    }

    static void onMirrorSwitchChanged(SwitchButton view, boolean isChecked) {
        AppPreferences.setMirrorFeatureEnabled(isChecked);
    }

    static void onDateStampSwitchChanged(SwitchButton view, boolean isChecked) {
        AppPreferences.setTimeStampActive(isChecked);
    }

    static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    static void hideProgressDialog(ProgressDialog progressDialog) {
        progressDialog.hide();
    }

    static void ignoreDialogClick(DialogInterface dialogInterface, int which) {
    }

    /**
     * Reopens what onPause released: orientation updates, the realm helper and the camera. It also
     * resets capture and recording UI and reapplies the video lock and flash.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.orientationListener.enable();

        if (this.helper != null && !this.helper.isOpen()) {
            this.helper.reopen();
        }

        // Opens only if no camera is held; without permission it asks, and
        // onRequestPermissionsResult opens the camera on the result.
        if (PermissionUtil.hasCameraPermission(this)) {
            if (this.camera == null) {
                openCamera(cameraFacing);
            }
        } else {
            PermissionUtil.requestCameraPermission(this,false);
        }

        mCaptureButton.setEnabled(true);
        mLabProgressBar.setVisibility(View.GONE);
        mCaptureButton.setEnabled(true);
        loadLastSavedPhoto();

        // Pausing here returns the capture UI to its idle state after coming back.
        pauseRecording();

        // With video locked, the lock icon shows and video mode drops back to photo.
        if (!shouldHideAds() && !app.flagG) {
            mLockVideoImage.setVisibility(View.VISIBLE);
            if (mode == CaptureMode.VIDEO) clickPhoto(); //reset if video mode
        } else {
            mLockVideoImage.setVisibility(View.INVISIBLE);
        }

        updateFlashMode();
    }

    /**
     * Full-screen system UI flags are applied on focus only for screens no taller than 16:9.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        View decorView = getWindow().getDecorView();
        boolean above169 = screenHeight > screenWidth * 16 / 9;
        if (hasFocus && !above169) {
            // immersive sticky full screen
            decorView.setSystemUiVisibility(5894);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Image pick result: the picked uri is copied into a timestamped cache file and opened
            // in ImageFilterActivity; with no uri an error shows instead.
            if (requestCode == 1889) {
                if (data != null) {
                    pickedUri = data.getData();
                }

                if (pickedUri == null) {
                    CameraUtils.showError(MainActivity.this);
                    return;
                }

                File tmpImageFile = new File(app.getImageCacheDir(), "TMP_IMG_" + System.currentTimeMillis() + ".jpg");
                try {
                    CameraUtils.copyStream(getContentResolver().openInputStream(pickedUri), tmpImageFile);
                    Intent intent = new Intent(MainActivity.this, ImageFilterActivity.class);
                    intent.putExtra("image_path", tmpImageFile.getAbsolutePath());
                    startActivity(intent);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 1888 && data != null) {
                pickedUri = data.getData();

                final File tmpImageFile = new File(app.getImageCacheDir(), "TMP_VIDEO_" + System.currentTimeMillis() + ".mp4");

                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getResources().getString(R.string.text_importing));
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);

                if (!isFinishing()) {
                    progressDialog.show();
                }

                new Thread(new CopyVideoRunnable(this, tmpImageFile, progressDialog)).start();
            }
        }
    }

    /**
     * Same share handling as onCreate, for when the activity instance is reused.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                importSharedImage(intent);
            }
        }
    }

    /**
     * Last picked content uri, kept as a field so copyVideoAndOpen can read it after
     * onActivityResult has returned.
     */
    private Uri pickedUri;

    /**
     * Hides the dialog, shows the error and recreates the activity.
     */
    public void dismissImportDialog(ProgressDialog progressDialog) {
        progressDialog.hide();
        CameraUtils.showError(MainActivity.this);
        recreate();
    }

    /**
     * Copies pickedUri into the given file on the calling thread, hides the dialog on the UI
     * thread and opens VideoFilterActivity. On an IO failure ImportFailedRunnable is posted to the
     * UI thread instead.
     */
    public void copyVideoAndOpen(File tmpImageFile, final ProgressDialog progressDialog) {
        try {
            CameraUtils.copyStream(getContentResolver().openInputStream(pickedUri), tmpImageFile);

            runOnUiThread(new HideProgressRunnable(progressDialog));

            Intent intent = new Intent(MainActivity.this, VideoFilterActivity.class);
            intent.putExtra("video_file", tmpImageFile.getAbsolutePath());
            intent.putExtra("reset_unlock",true);
            startActivity(intent);

        } catch (IOException e) {
            e.printStackTrace();
            runOnUiThread(new ImportFailedRunnable(this, progressDialog));
        }
    }

    /**
     * Index 0 opens the image picker and 1 the video picker, both tagged "home"; other values do
     * nothing.
     */
    public void onChoiceClicked(DialogInterface dialog, int selectedValue) {
        if (selectedValue == 0) {
            launchImagePicker("home");

        } else if (selectedValue == 1) {
            launchVideoPicker("home");
        }
    }

    /**
     * Picasso loads the saved file cropped to fill the button; skipped once the activity is
     * finishing.
     */
    public void showLabThumbnail(File file) {
        if (!isFinishing()) {
            Picasso.get().load(file).fit().centerCrop().into(mLabButton);
        }
    }

    public void setLabImage(Bitmap imageBitmap) {
        mLabButton.setImageBitmap(imageBitmap);
    }

    /**
     * Closes the realm helper before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (helper != null) {
            helper.close();
        }
        super.onDestroy();
    }


    /**
     * Pixel size set once in onCreate; nothing shown here updates it after a configuration change.
     */
    int screenWidth, screenHeight;



    /**
     * With volume capture enabled, either volume key shoots when the button is enabled, and the
     * key is always consumed so the volume does not change. The disabled button blocks repeat
     * shots while a capture is still processing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (AppPreferences.getVolumeDownCapture()) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                    || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                if (mCaptureButton.isEnabled()) {
                    if (currentFilter != null) {
                        AnalyticsLogger.logCaptureVolume(analytics, currentFilter.getLabel());
                    }
                    performCapture();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back closes, in order, the intensity seekbar, then the filter panel. Then it either finishes
     * directly when ads are hidden, or shows a promo or quit dialog.
     */
    @Override
    public void onBackPressed() {

        if(mSeekbarLayout.getVisibility() == View.VISIBLE){
            hide(mSeekbarLayout);
            return;
        }

        if (mFilterLayout.getVisibility() == View.VISIBLE) {
            hide(mFilterLayout);
            mMenuLayout.setVisibility(View.VISIBLE);
            show(this.mCaptureLayout);
            return;
        }

        if (shouldHideAds()) {
            finish();
            return;
        }

        // When no candidate ad is found, the quit dialog is shown.
        SystemAd ad = chooseSystemAd();

        if (ad == null) {
            if (!shouldHideAds()) {
                showQuitDialog();
            } else {
                finish();
            }
            return;
        }

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_try_ezglitch);
        if (dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.dimAmount = 0.7f;
            dialog.getWindow().setAttributes(params);
        }

        ImageView adIconImage =  dialog.findViewById(R.id.image_icon);
        ImageView adImage =  dialog.findViewById(R.id.image_intro);

        TextView title =  dialog.findViewById(R.id.text_title);
        TextView description =  dialog.findViewById(R.id.text_description);

        Picasso.get().load(ad.getIcon()).into(adIconImage);
        Picasso.get().load(ad.getCover()).into(adImage);

        title.setText(ad.getTitle());
        description.setText(ad.getBody());

        // Every one of these views opens the ad's store page through SystemAdClickListener.
        View[] clickListeners = new View[]{adIconImage,
                adImage,
                description,
                title,
                dialog.findViewById(R.id.button_install)};

        for (View v :
                clickListeners) {
            v.setOnClickListener(new SystemAdClickListener(this,ad));
        }

        dialog.findViewById(R.id.button_no).setOnClickListener(new MainActivityDismissClickListener(dialog));
        dialog.findViewById(R.id.button_yes).setOnClickListener(new MainQuitClickListener(this,dialog));
        if (!isFinishing()) {
            dialog.show();
        }
    }

    public void onQuitConfirmed(Dialog dialog, View view) {
        dialog.dismiss();
        finish();
    }

    /**
     * Applies the filter at position. Choosing the filter already selected, past position 0, opens
     * the intensity seekbar instead.
     */
    private void updateEffectFromSelection(int position) {

        // if selecting same item then show seekbarlayout
        if (currentFilter.getEffectId() == filterItems.get(position).getEffectId() && position > 0) {
            show(mSeekbarLayout);
            return;
        }


        // The old instance is removed before the new one is added, keeping currentEffect and the
        // pipeline in step.
        pipeline.removeFilter(currentEffect);

        currentFilter = filterItems.get(position);
        filterIndex = position;
        currentEffect = new LookupFilter(this, currentFilter.getLookupRes());
        pipeline.addFilter(currentEffect);

        showFadingText(mFilterNameText,currentFilter.getCode() + "\n" + currentFilter.getLabel());
        mFilterText.setText(currentFilter.getCode() + " / " + currentFilter.getLabel());

        // Intensity resets to full, which puts the seekbar at 100.
        filterIntensity = 1f;
        setSeekbarProgress((int) (filterIntensity * 100));

        mStarButton.setImageResource((currentFilter.isPremium()) ? R.drawable.ic_star_selected : R.drawable.ic_star);

        mProOnlyLayout.setVisibility(View.GONE);

        // While ads are shown an isActive filter sets the unlock text; the overlay itself appears
        // only when random filter is off.
        if (!shouldHideAds()) {
            if (currentFilter.isActive()) {
                mLockText.setText(getResources().getString(R.string.text_unlock) + " " + currentFilter.getCode() + " " + getResources().getString(R.string.text_by_unlocking));
                if (!AppPreferences.getRandomFilterEnabled()) {
                    mProOnlyLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void setSeekbarProgress(int progress) {
        mSeekbar.setProgress(progress);
    }

    /**
     * Ignored before the first pipeline exists and in photo mode with random filter on.
     */
    public void onFilterSelected(int position) {

        if (pipeline == null)
            return;

        if (AppPreferences.getRandomFilterEnabled()
                && mode == CaptureMode.PHOTO) {
            ToastCompat.makeText(this, getResources().getString(R.string.random_filter_is_enabled), Toast.LENGTH_SHORT).show();
            return;
        }

        updateEffectFromSelection(position);
    }

    /** The recording timer: each tick posts updateRecordingTime to the UI; stopRecording stops the recording. */
    abstract static class RecordingTimerTask extends TimerTask {
        abstract void stopRecording();

        abstract void updateRecordingTime();
    }

    /**
     * Turns raw sensor angles into two values: deviceOrientation, a plain 90-degree bucket
     * (315..44 → 0, 45..134 → 90, and so on), and deviceRotation, rounded with hysteresis, which
     * also turns the controls.
     */
    private class DeviceOrientationListener extends OrientationEventListener {

        DeviceOrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {

            int newDeviceOrientation = 0;

            // -1 means the angle is unknown. The last bucket is kept, and the method returns
            // before deviceRotation or the controls change.
            if (orientation == -1) {
                //No sensor, default to current orientation
                if (deviceOrientation != -1) {
                    newDeviceOrientation = deviceOrientation;
                }
            } else if (orientation >= 315 || orientation < 45) {
                newDeviceOrientation = 0;
            } else if (orientation < 135 && orientation >= 45) {
                newDeviceOrientation = 90;
            } else if (orientation < 225 && orientation >= 135) {
                newDeviceOrientation = 180;
            } else if (orientation < 315 && orientation >= 225) {
                newDeviceOrientation = 270;
            }

            if (newDeviceOrientation != deviceOrientation) {
                deviceOrientation = newDeviceOrientation;
            }

            if (orientation == -1) {
                return;
            }


            deviceRotation = roundOrientation(orientation, deviceRotation);
                rotateControls(deviceRotation);


        }
    }

    /**
     * Passes the rotation to each rotatable button's a method; the lab image view is rotated
     * directly.
     */
    private void rotateControls(int rotation) {
        mFilterButton.a(rotation, true);
        mTimerButton.a(rotation, true);
        mFlashButton.a(rotation, true);
        mGridButton.a(rotation, true);
        mRatioButton.a(rotation, true);
        mMoreButton.a(rotation, true);
        mSwitchCameraButton.a(rotation, true);
        mGalleryButton.a(rotation, true);
        mLabButton.setRotation(rotation);
    }

    /**
     * Sensor mounting angle from CameraInfo, set in openCamera and read by both rotation formulas.
     */
    protected int sensorOrientation;
    /**
     * 90-degree bucket from DeviceOrientationListener, read by computeCaptureRotation.
     */
    private int deviceOrientation;
    private DeviceOrientationListener orientationListener;


    /**
     * Releases the camera, pauses recording, dismisses the countdown and drops the timer, then
     * restores every control hidden while recording so the UI is idle when the activity returns.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.orientationListener.disable();
        closeCamera();

        pauseRecording();

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }

        mRecordingLayout.setVisibility(View.GONE);
        mMoreButton.setVisibility(View.VISIBLE);
        mRatioButton.setVisibility(View.VISIBLE);
        mSwitchCameraButton.setVisibility(View.VISIBLE);
        ((RelativeLayout)mLabButton.getParent()).setVisibility(View.VISIBLE);
        ((RelativeLayout)mGalleryButton.getParent()).setVisibility(View.VISIBLE);
        mModeLayout.setVisibility(View.VISIBLE);

        recordSeconds = 0;
        mLabProgressBar.setVisibility(View.GONE);
    }

    /**
     * True when the angle equals either of the two landscape angles in AspectRatios.
     */
    private boolean isRatioOption(int rotation) {
        return rotation == AspectRatios.LANDSCAPE_ANGLE || rotation == AspectRatios.REVERSE_LANDSCAPE_ANGLE;
    }

    /**
     * Pick the first preview size that covers the screen
     */
    private PreviewSize pickPreviewSize(SortedSet<PreviewSize> sizes) {
        int width = screenWidth;
        int height = screenHeight;
        // For a landscape orientation the screen dimensions are swapped before comparing.
        if (isRatioOption(this.previewOrientation)) {
            width = screenHeight;
            height = screenWidth;
        }

        PreviewSize current = sizes.first();
        // Walks the sizes in set order and stops at the first one that covers both dimensions; if
        // none does, the last size is returned. A 720x1280 screen against 640x480, 800x1280 and
        // 1080x1920, in that order, stops at 800x1280.
        for (PreviewSize size : sizes) {
            current = size;
            if (width <= current.getWidth() && height <= current.getHeight()) {
                break;
            }
        }
        return current;
    }

    /**
     * Apply continuous focus if available
     */
    private void applyContinuousFocus(Camera.Parameters parameters) {
        List<String> supportedModes = parameters.getSupportedFocusModes();
        // Falls back to infinity focus, then fixed; with none of these, the focus mode is left
        // unchanged.
        if (supportedModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (supportedModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
        } else if (supportedModes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
        }
    }

    /**
     * @param cameraId Id of the camera to open
     */
    private void openCamera(int cameraId) {

        // If opening fails, a toast is shown and the activity finishes.
        try {
            Camera.getCameraInfo(cameraId, this.cameraInfo);
            camera = Camera.open(cameraId);
        } catch (Exception e) {
            e.printStackTrace();
            ToastCompat.makeText(this, getResources().getString(R.string.cannot_connect_camera_service), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        if (camera == null) {
            ToastCompat.makeText(this, getResources().getString(R.string.cannot_connect_camera_service), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Display rotation and sensor orientation are stored before configuring, because the
        // rotation helpers read them.
        updateDisplayRotation();

        this.sensorOrientation = cameraInfo.orientation;

        configureCameraParameters();

        int aspectRatioSetting = AppPreferences.getAspectRatio();

        try {
            Camera.Size size = camera.getParameters().getPreviewSize();

            // For square video the preview size is made square by setting its width to its height,
            // and the crop filter is added first.
            if (mode == CaptureMode.VIDEO && aspectRatioSetting == 1) {
                size.width = size.height;
            }


            // A fresh timestamped mp4 in the cache directory is used on each open; an existing
            // file with that name is deleted.
            videoFile = new File(app.getImageCacheDir(), "1998CAM_VIDEO_" + System.currentTimeMillis() + ".mp4");

            c.a.a.b.a_2 builder = c.a.a.a_2.a(camera, size);

            if (mode == CaptureMode.VIDEO && aspectRatioSetting == 1)
                builder.a_6(tuning);

            if (videoFile.exists()) {
                videoFile.delete();
            }

            // The builder receives currentEffect, the video path with the recordAudio flag, and
            // mRenderView; its result replaces pipeline.
            pipeline = builder
                    .a_6(currentEffect)
                    .a_7(videoFile.getAbsolutePath(), true, recordAudio)
                    .c(mRenderView);

            // Finds the recorder in the new pipeline and sizes it for video.
            updateRecorderSize();

        } catch (Exception e) {
            ToastCompat.makeText(this, getResources().getString(R.string.cannot_connect_camera_service), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Ends the focus indicator and schedules focusResetTask 3000 ms later, replacing any pending
     * run.
     */
    public void onAutoFocusDone(boolean success, Camera camera) {
        mRenderView.onFocusEnd(success);
        mainHandler.removeCallbacks(focusResetTask);
        mainHandler.postDelayed(focusResetTask, 3000);
    }

    /**
     * Posts the task to the main handler wrapped in PostGateRunnable with the flag and gate.
     */
    private void runIfCameraOpenPosted(final CountDownGate<Void> gate, final boolean flag, final Runnable task) {
        mainHandler.post(new PostGateRunnable(this,flag,gate,task));
    }

    /**
     * With flag true and no camera, the task is skipped. The gate, if given, is released in both
     * branches so a thread waiting on it is never left blocked.
     */
    public void runIfCameraOpen(boolean flag, CountDownGate gate, Runnable task) {

        if (flag && !hasCamera()) {
            if (gate != null) {
                gate.release(null);
            }
        } else {
            task.run();
            if (gate != null) {
                gate.release(null);
            }
        }
    }

    /**
     * Works on a 0..1 zoom fraction: zoom 10 of max 30 is 0.333, and only a changed value is
     * written, shown on the seekbar and given a 2000 ms hide delay.
     */
    public void applyZoom(GestureOverlay holder) {
        try {
            Camera.Parameters params = camera.getParameters();
            if (params == null) {
                return;
            }
            if (!params.isZoomSupported()) {
                return;
            }
            int zoom = params.getZoom();
            int max = params.getMaxZoom();
            float current = (float) zoom * 1.0F / max;
            float fixed = holder.applyStep(current, 0, 1);
            if (current != fixed) {
                int newValue = (int) (fixed * max);
                // Truncation rounds down, so the index is raised by one unless it is already at
                // max: 0.5 of 30 gives 15 and then 16, while 1.0 gives 30 unchanged.
                if (newValue < max) {
                    ++newValue;
                }
                params.setZoom(newValue);
                camera.setParameters(params);
                mZoomSeekbar.setMax(max);
                mZoomSeekbar.setProgress(newValue);
                mZoomSeekbar.setOnSeekBarChangeListener(new ZoomSeekBarListener(MainActivity.this,params));
                mZoomSeekbar.setVisibility(View.VISIBLE);
                mainHandler.removeCallbacks(hideZoomBarTask);
                mainHandler.postDelayed(hideZoomBarTask, 2000);

            }
        } catch (RuntimeException ignore) {
        }
    }

    /**
     * Square of side coefficient centred on (x, y) and clipped to the camera's -1000..1000 area. A
     * centre of (990, 0) with side 150 gives right = min(1065, 1000) = 1000.
     */
    private static Rect buildRect(double x, double y, double coefficient) {
        double half = coefficient / 2;
        int top = (int) Math.max(y - half, -1000);
        int bottom = (int) Math.min(y + half, 1000);
        int left = (int) Math.max(x - half, -1000);
        int right = (int) Math.min(x + half, 1000);
        return new Rect(left, top, right, bottom);
    }
    /**
     * Build focus areas
     *
     * @return List of areas
     */
    private static List<Camera.Area> buildFocusAreas(double cameraX, double cameraY, int width, int height, int angle) {
        // Maps the touch into the camera's -1000..1000 space and rotates it by -angle. For width
        // 1000, height 2000 and a touch at (750, 1000), x = 500 and y = 0; with angle 90, rotX = 0
        // and rotY = -500, so the focus rect is (-75, -575, 75, -425).
        double x = cameraX / (double) width * 2000 + -1000;
        double y = cameraY / (double) height * 2000 + -1000;
        double rad = -angle * Math.PI / 180;
        double cosa = Math.cos(rad);
        double sina = Math.sin(rad);
        double rotX = x * cosa - y * sina;
        double rotY = x * sina + y * cosa;
        Rect focusRect = buildRect(rotX, rotY, 150);
        Rect meteringRect = buildRect(rotX, rotY, 300);
        List<Camera.Area> areas = new ArrayList<>(2);
        // The focus area has weight 1000 and the larger metering area 100; focusAtPoint uses only
        // the first when the device allows one area.
        areas.add(new Camera.Area(focusRect, 1000));
        areas.add(new Camera.Area(meteringRect, 100));
        return areas;
    }

    /**
     * With index 0 as the reference: 0 to 1 returns the preview angle, 0 to anything else the
     * capture angle, a return to 0 the inverse, and other pairs go through 0. A preview angle of
     * 90 gives angleBetween(1, 0) = (-90 + 360) % 360 = 270.
     */
    final int angleBetween(int from, int to) {
        if (from == to) {
            return 0;
        }
        if (from == 0) {
            return to == 1 ? computePreviewRotation() : computeCaptureRotation();
        } else if (to == 0) {
            return (-angleBetween(to, from) + 360) % 360;

        } else {
            return (angleBetween(0, to) - angleBetween(0, from) + 360) % 360;
        }
    }

    /**
     * Reads the view size now and queues focusAtPoint work on the main handler, only while a
     * camera is held.
     */
    public void focusAtTouch(float touchX, float touchY) {
        synchronized (focusLock) {
            if (camera != null) {
                int width = mRenderView.getWidth();
                int height = mRenderView.getHeight();
                runIfCameraOpenPosted(null, true,
                        new FocusAtPointRunnable(this,touchX,touchY,width,height));
            }
        }
    }

    /**
     * Requires FOCUS_MODE_AUTO. It sets areas rotated by the preview angle, switches to auto
     * focus, marks the tap point and starts autofocus. Any runtime error ends the focus indicator
     * as failed.
     */
    public void focusAtPoint(float touchX, float touchY, int width, int height) {
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters == null) {
                return;
            }

            if (parameters.getSupportedFocusModes() == null
                    || parameters.getSupportedFocusModes().size() == 0) {
                return;
            }

            if (!parameters.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_AUTO)) {
                return;
            }

            PointF point = new PointF(touchX, touchY);
            List<Camera.Area> areas = buildFocusAreas(point.x, point.y, width, height, angleBetween(0, 1));
            // View over just the focus area, for devices that allow a single region.
            List<Camera.Area> singleList = areas.subList(0, 1);

            int maxRegionsAf = parameters.getMaxNumFocusAreas();
            int maxRegionsAe = parameters.getMaxNumMeteringAreas();

            if (maxRegionsAf > 0) {
                parameters.setFocusAreas(maxRegionsAf > 1 ? areas : singleList);
            }
            if (maxRegionsAe > 0) {
                parameters.setMeteringAreas(maxRegionsAe > 1 ? areas : singleList);
            }

            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(parameters);

            mRenderView.setTapPoint(point);
            camera.autoFocus(new AutoFocusListener(this));
        } catch (RuntimeException ex) {
            mRenderView.onFocusEnd(false);
        }
    }

    /**
     * Saves the switch, closes the filter panel when turning it on, and rebuilds the preview
     * effect for the new setting.
     */
    public void onRandomFilterToggled(SwitchButton switchButton, boolean enabled) {
        AppPreferences.setRandomFilterEnabled(enabled);

        if (enabled) {
            if (mFilterLayout.getVisibility() == View.VISIBLE) {
                hide(mFilterLayout);
                mMenuLayout.setVisibility(View.VISIBLE);
                show(mCaptureLayout);
            }
        }

        updateEffect();
    }

    /**
     * Opens SettingActivity and closes the popup if it is still showing.
     */
    public void openSettings(PopupWindow popupWindow, View view) {
        startActivity(new Intent(MainActivity.this, SettingActivity.class));
        if(popupWindow!=null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Places the popup at the top, shifted down by offset, unless the activity is finishing.
     */
    public void showSettingsPopup(PopupWindow popup,View viewGroup,int offset) {
        if (!isFinishing()) {
            popup.showAtLocation(viewGroup, Gravity.TOP, 0, offset);
        }
    }

    /**
     * Code 9999 is storage: a grant creates the cache directory, a denial finishes the activity.
     * Code 9223 retries clickVideo. Any other code opens the camera if permission is now held.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 9999) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                app.ensureImageCacheDir();
            } else {
                ToastCompat.makeText(this, getResources().getString(R.string.storage_permission_confirm), Toast.LENGTH_SHORT).show();
                finish();
            }
        }else if(requestCode == 9223){
            clickVideo();
        }else {
            if(PermissionUtil.hasCameraPermission(this)) {
                openCamera(cameraFacing);
            }
        }

    }

    /**
     * Boxes the ratio for the posted runnable and forwards it to tintControls.
     */
    public void setControlsTint(Integer aspectRatio, boolean above169) {
        tintControls(aspectRatio,above169);
    }

    /**
     * Flash, timer and grid are cleared for ratio 0 and 1 and tinted for 2. The more, ratio and
     * switch buttons are tinted for 0 and 2 unless the screen is taller than 16:9, and cleared for
     * 1.
     */
    private void tintControls(int aspectRatio, boolean above169) {
        int color = ContextCompat.getColor(this, R.color.iconColor);
        if (aspectRatio==0) {
            mFlashButton.clearColorFilter();
            mTimerButton.clearColorFilter();
            mGridButton.clearColorFilter();
            if (above169) {
                mMoreButton.clearColorFilter();
                mRatioButton.clearColorFilter();
                mSwitchCameraButton.clearColorFilter();
            } else {
                mMoreButton.setColorFilter(color);
                mRatioButton.setColorFilter(color);
                mSwitchCameraButton.setColorFilter(color);
            }

        } else if (aspectRatio==1) {
            mFlashButton.clearColorFilter();
            mTimerButton.clearColorFilter();
            mGridButton.clearColorFilter();
            mMoreButton.clearColorFilter();
            mRatioButton.clearColorFilter();
            mSwitchCameraButton.clearColorFilter();
        } else if (aspectRatio==2) {
            mFlashButton.setColorFilter(color);
            mTimerButton.setColorFilter(color);
            mGridButton.setColorFilter(color);
            if (above169) {
                mMoreButton.clearColorFilter();
                mRatioButton.clearColorFilter();
                mSwitchCameraButton.clearColorFilter();
            } else {
                mMoreButton.setColorFilter(color);
                mRatioButton.setColorFilter(color);
                mSwitchCameraButton.setColorFilter(color);
            }
        }
    }

    /**
     * Any click on the promo dialog's views opens the ad's store page.
     */
    public void onAdClicked(SystemAd ad,View v) {
        openAdInStore(ad);
    }

    /**
     * Builds a store details URL for the ad's package with fixed referrer parameters appended.
     */
    private void openAdInStore(SystemAd ad) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                + ad.getLinkAndroid() + "&referrer=utm_source%3D1998cam%26utm_term%3Dpushinstall%26utm_content%3Dpushinstall%26utm_campaign%3Dpushinstall")));
    }

    /**
     * A full change reloads the list for the category, restores the saved filter, rebuilds the
     * list and sets the intensity listener. A quick change only reloads the list and marks the
     * current filter in it.
     */
    @Override
    public void onFilterChanged(FilterCategory category, boolean quick) {
        if (!quick) {

            filterItems = getEffects(category);

            SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);

            // Defaults to id 1 when nothing is saved; with no matching id, index 0 is selected.
            int id = sharedPreferences.getInt("current_filter_id", 1);
            int selected = 0;
            for (int i = 0; i < filterItems.size(); i++) {
                EffectType filter = filterItems.get(i);

                // Flags on every item are reset before the selected one is marked.
                filter.setLocked(false);
                filter.setApplied(false);

                if (filter.getEffectId() == id) {
                    selected = i;
                }
            }

            this.currentFilter = filterItems.get(selected);
            currentEffect = new LookupFilter(this, currentFilter.getLookupRes());

            // In random filter mode the preview uses EFFECT_TYPE_0's lookup, while currentFilter
            // still holds the saved selection.
            if (AppPreferences.getRandomFilterEnabled()) {
                currentEffect = new LookupFilter(this, EffectType.EFFECT_TYPE_0.getLookupRes());
            }

            // assign this value to item
            filterItems.get(selected).setLocked(true);
            setupFilterList();

            if (!AppPreferences.getRandomFilterEnabled()) {
                mainHandler.postDelayed(new ShowFilterNameRunnable(this), 300);
            }

            mSeekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekParams) {
                    // Progress 0..100 maps to 0..1, so 40 gives 0.4; only a LookupFilter receives
                    // it live.
                    filterIntensity = (float) seekParams.a * 1.0f / 100;

                    if (currentEffect instanceof LookupFilter) {
                        ((LookupFilter) currentEffect).setIntensity(filterIntensity);
                    }
                }

                @Override
                public void a(IndicatorSeekBar seekBar) {
                }

                @Override
                public void b(IndicatorSeekBar seekBar) {

                }

            });
        } else {
            // quick change if shuffling filter

            filterItems = getEffects(category);

            // The quick path keeps currentFilter and marks its entry both locked and applied.
            for (EffectType v : filterItems) {
                v.setLocked(false);
                v.setApplied(false);
                if (v.getEffectId() == currentFilter.getEffectId()) {
                    v.setLocked(true);
                    v.setApplied(true);
                }
            }

            setupFilterList();
        }
    }

    /**
     * Non-cancelable dialog showing the config message; a forced update has no Later button, so
     * only Update closes it.
     */
    private void showUpdateDialog(boolean force){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("New Update");
        builder.setMessage(app.config.getData().getUpdate().getMsg());
        builder.setPositiveButton("Update", new MainUpdateClickListener(this));
        if(!force)
            builder.setNegativeButton("Later", MainUpdateLaterClickListener.INSTANCE);
        if(!isFinishing()) {
            builder.show();
        }
    }

    /**
     * Opens the store page for the package name given in the update config.
     */
    public void openStoreListing(DialogInterface dialogInterface, int which) {
        String pkgName = app.config.getData().getUpdate().getUrlAndroid();
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id="+pkgName)));
    }

    /**
     * Re-enables the shutter after the countdown and clears the dialog reference.
     */
    public void onDialogDismissed(DialogInterface dialogInterface) {
        mCaptureButton.setEnabled(true);
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    /**
     * Works out captureRotation, shows the progress spinner, counts the save and moves JPEG
     * processing to the background handler.
     */
    public void onPictureTaken(byte[] data, Camera camera) {

        if (currentFilter != null) {
            logEvent("" + currentFilter.getEffectId(), currentFilter.getLabel(), "filter");
        }

        // Starts from deviceRotation at the moment the JPEG arrives, not when the shutter was
        // pressed.
        captureRotation = deviceRotation;

        skipFocusReset = true;

        InputStream is = new ByteArrayInputStream(data);
        try {
            androidx.exifinterface.media.ExifInterface exif = new androidx.exifinterface.media.ExifInterface(is);
            // EXIF tags 6, 3, 8 and 1 map to 90, 180, 270 and 0 degrees; any other tag adds 0.
            // deviceRotation 90 with tag 6 gives 180.
            int orientation = exif.getAttributeInt("Orientation", 1);
            int orientDegrees = 0;
            switch (orientation) {
                case 6:
                    orientDegrees = 90;
                    break;
                case 3:
                    orientDegrees = 180;
                    break;
                case 8:
                    orientDegrees = 270;
                    break;
                case 1:
                    orientDegrees = 0;
                    break;
            }

            captureRotation = (captureRotation + orientDegrees) % 360;


        } catch (IOException e) {
            e.printStackTrace();
        }

        // A front camera held sideways adds 180; the % 360 below folds 180 + 180 back to 0.
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            if (deviceRotation == 90 || deviceRotation == 270) {
                captureRotation += 180;
            }
        }

        captureRotation = captureRotation % 360;

        mLabProgressBar.setVisibility(View.VISIBLE);
        // sessionCounter counts captures still being saved. It is decremented on every outcome of
        // processJpeg and saveFilteredPhoto, so the spinner hides.
        MyApplication.sessionCounter++;
        // Decoding and saving run on the background handler, away from the UI thread.
        getBackgroundHandler().post(new ProcessJpegRunnable(this, data));
    }

    public void processJpeg(byte[] data) {


        // after returning from background some devices lose this value
        if (pictureSize == null) {
            choosePictureSize();
        }


        //Not having pictureSize at all, trying restore from camera
        if (pictureSize == null) {
            // Falls back to the size in cameraParams; with none at all, it reports an error,
            // queues the preview restart, decrements the counter and signals completion.
            if (cameraParams != null) {
                Camera.Size size = cameraParams.getPictureSize();
                pictureSize = new PreviewSize(size.width, size.height);
            }
            if (pictureSize == null) {
                CameraUtils.showError(MainActivity.this);
                finishProcessing();
                MyApplication.sessionCounter--;
                new PhotoSavedRunnable(this).run();
                return; //prevent playing with null pictureSize
            }
        }

        // For 90 or 270 the width and height are swapped, so a 4000x3000 picture is treated as
        // 3000x4000 in the crop math below.
        int captureWidth = pictureSize.getWidth();
        int captureHeight = pictureSize.getHeight();

        if(captureRotation == 90 || captureRotation == 270){
            captureWidth = pictureSize.getHeight();
            captureHeight = pictureSize.getWidth();
        }

        // Starts from a square of the shorter edge, which is what the square preference (1) keeps.
        int mediumEdge = Math.min(captureWidth, captureHeight);
        int wantedWidth = mediumEdge;
        int wantedHeight = mediumEdge;

        int aspectRatioPrefKey = AppPreferences.getAspectRatio();

        // Ratio 0 makes the long side 4/3 of the short one. 3000x4000 gives 3000x4000 with no
        // crop, and 4000x2250 gives 3000x2250.
        if (aspectRatioPrefKey == 0) {
            if (captureWidth > captureHeight) {
                wantedHeight = wantedWidth;
                wantedWidth = wantedHeight * 4 / 3;
            } else {
                wantedHeight = wantedWidth * 4 / 3;
            }
        }else if (aspectRatioPrefKey == 2) {
            // Landscape 9:16 preference: 4000x3000 has ratio 1.33, below 16/9, so the full width
            // is kept with height 4000 * 9 / 16 = 2250.
            if (captureWidth > captureHeight) {
                float ratio = (float) captureWidth * 1.0f/ captureHeight;
                if( ratio > (16f / 9f) ) {
                    wantedHeight = wantedWidth;
                    wantedWidth = wantedHeight * 16 / 9;
                }else{
                    wantedWidth = captureWidth;
                    wantedHeight = captureWidth * 9 / 16;
                }

            } else {
                // Portrait 3000x4000 has ratio 1.33, so the full height is kept with width 4000 *
                // 9 / 16 = 2250; only a frame taller than 16:9 is shortened instead.
                float ratio = (float) captureHeight * 1.0f / captureWidth;
                if (ratio > (16f / 9f)) {
                    wantedHeight = captureWidth * 16 / 9;
                }else{
                    wantedWidth = captureHeight * 9 / 16;
                    wantedHeight = captureHeight;
                }
            }
        }
        // keep the crop inside the captured image
        if (wantedWidth > captureWidth)
            wantedWidth = captureWidth;
        if (wantedHeight > captureHeight)
            wantedHeight = captureHeight;

        Log.e("CameraLog", "bytes length: " + data.length);

        // The JPEG gets captureRotation, then an optional mirror call, then the crop, in that
        // order, and b() returns the bytes decoded below.
        Jpeg jpeg = new Jpeg(data);
        jpeg.a(captureRotation);

        boolean shouldFlipFrontFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                && AppPreferences.getMirrorFeatureEnabled();

        if (shouldFlipFrontFacing) {
            jpeg.a();
        }

        // Centre crop: 3000x4000 down to 2250x4000 gives Rect(375, 0, 2625, 4000).
        if (wantedWidth < captureWidth || wantedHeight < captureHeight) {
            int left = (captureWidth - wantedWidth) / 2;
            int top = (captureHeight - wantedHeight) / 2;
            int right = left + wantedWidth;
            int bottom = top + wantedHeight;

            if (right > captureWidth) {
                right = captureWidth;
            }

            if (bottom > captureHeight) {
                bottom = captureHeight;
            }


            jpeg.a(new Rect(left, top, right, bottom));

        }

        byte[] bytes = jpeg.b();

        long timeCallAsync = System.currentTimeMillis();
        Bitmap finalBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        Log.e("CameraLog", "time decode byte array: " + (System.currentTimeMillis() - timeCallAsync));

        // If the square preference still decodes to a non-square bitmap, ThumbnailUtils
        // centre-crops it to the shorter edge.
        if (aspectRatioPrefKey == 1 && finalBitmap != null && finalBitmap.getWidth() != finalBitmap.getHeight()) {
            Log.e("CameraLog", "WARNING: crop not ok --- manual CROP");
            int manualMediumEdge = Math.min(finalBitmap.getWidth(), finalBitmap.getHeight());
            finalBitmap = ThumbnailUtils.extractThumbnail(finalBitmap, manualMediumEdge, manualMediumEdge);
        }

        // The preview restart is queued before the save, not after it.
        finishProcessing();

        // A failed decode ends here: the counter is decremented and PhotoSavedRunnable runs
        // directly.
        if(finalBitmap == null) {
            CameraUtils.showError(MainActivity.this);
            MyApplication.sessionCounter--;
            new PhotoSavedRunnable(this).run();
        }else{
            Log.e("CameraLog", "time call handleCropBitmap = " + (System.currentTimeMillis() - captureStartTime));
            saveFilteredPhoto(finalBitmap, this, helper, new PhotoSavedRunnable(this));
        }

    }

    /**
     * Applies the 3D, light leak, dust and date effects and the lookup filter, writes the
     * original, filtered and cover files, and stores a PhotoInfo with its EditSettings. Every exit
     * decrements sessionCounter and runs onDone.
     */
    public void saveFilteredPhoto(Bitmap bitmap, BillingAdActivity cameraActivity, RealmManager helper, Runnable onDone) {

        if(AppPreferences.getRealmManager()==null){
            AppPreferences.initRealm(getApplicationContext());
        }

        if(helper==null){
            helper = AppPreferences.getRealmManager();
        }

        // Uses a realm manager bound to the thread that runs this method.
        helper = helper.openForCurrentThread();

        if (bitmap == null) {
            AnalyticsLogger.logDbSave(analytics, false, "input bitmap == null");
            ToastCompat.makeText(cameraActivity, R.string.photo_save_error, Toast.LENGTH_SHORT).show();
            MyApplication.sessionCounter--;
            if (onDone != null) {
                onDone.run();
            }

        } else {

            Long id = helper.nextId();
            String fileName = ColorUtil.generateFileName();
            // The unfiltered bitmap is saved first; the same fileName is used for the filtered
            // file and the _COVER thumbnail.
            File realOriginalFile = ColorUtil.saveBitmap(this, fileName, bitmap, false);

            Date shotDate = new Date();
            Calendar shotCalendar = Calendar.getInstance();
            shotCalendar.setTime(shotDate);

            // When getDefaultYear() equals the year constant checked here, the calendar's year is
            // replaced with it, and editDate is what processCapture and EditSettings receive.
            if(AppPreferences.getDefaultYear()==1998) {
                shotCalendar.set(Calendar.YEAR, 1998);
            }

            Date editDate = shotCalendar.getTime();

            Random random = new Random();

            // Index 0 is used when an overlay's preference is off; the overlay at that index is
            // still passed and recorded.
            int lightLeakRandom = 0, dustRandom = 0;

            if (AppPreferences.getLightLeakEffectEnabled()) {
                lightLeakRandom = random.nextInt(LightLeakOverlay.values().length);
            }

            if (AppPreferences.getDustEffectEnabled()) {
                dustRandom = random.nextInt(DustOverlay.values().length);
            }

            EffectType effectType = currentFilter;

            // Random filter picks from all effects, or, while ads are shown, only from those whose
            // isActive is false.
            if (AppPreferences.getRandomFilterEnabled()) {
                List<EffectType> filters = new ArrayList<>();

                if (shouldHideAds()) {
                    filters.addAll(Arrays.asList(EffectType.values()));
                } else {
                    for (EffectType filterItem : EffectType.values()) {
                        if (!filterItem.isActive()) {
                            filters.add(filterItem);
                        }
                    }
                }

                effectType = filters.get(random.nextInt(filters.size()));
            }


            // Both overlays are passed at strength 0.5, the same values stored in EditSettings
            // below.
            Bitmap processedBitmap = PhotoEffects.processCapture(
                    this,
                    bitmap,
                    AppPreferences.get3DEffectEnabled(),
                    LightLeakOverlay.values()[lightLeakRandom],
                    0.5f,
                    DustOverlay.values()[dustRandom],
                    0.5f,
                    AppPreferences.getTimeStampActive(),
                    editDate,
                    17,
                    null,
                    1f
            );

            if (processedBitmap == null) {
                AnalyticsLogger.logDbSave(analytics, false, "processed bitmap == null");
                CameraUtils.showError(MainActivity.this);
                MyApplication.sessionCounter--;

                if (onDone != null) {
                    onDone.run();
                }

                return;
            }

            // Effect id 0 skips the lookup step.
            if (effectType.getEffectId() > 0) {
                PhotoEffects.applyLutInPlace(this, processedBitmap, effectType, filterIntensity);
            }

            if (processedBitmap != processedBitmap) {
                processedBitmap.recycle();
            }

            Bitmap thumbnailBitmap =
                    PhotoEffects.downscaleBitmap(this, processedBitmap, 400);

            File filteredFile = ColorUtil.saveBitmap(cameraActivity, fileName, processedBitmap, true);
            File thumbnailFile = ColorUtil.saveBitmap(cameraActivity, fileName + "_COVER", thumbnailBitmap, true);

            CameraUtils.writeModelTag(filteredFile.getAbsolutePath());

            Log.e("CameraLog",
                    "Size: original = " + realOriginalFile.length() / 1024 + " "
                            + "filtered = " + filteredFile.length() / 1024 + " " +
                            "thumb = " + thumbnailFile.length() / 1024);

            processedBitmap.recycle();
            thumbnailBitmap.recycle();

            PhotoInfo photoInfo = new PhotoInfo(id, realOriginalFile.getAbsolutePath(),
                    filteredFile.getAbsolutePath(),
                    thumbnailFile.getAbsolutePath(),
                    null);

            EditSettings editSettings = new EditSettings();
            editSettings.updateShowDate(AppPreferences.getTimeStampActive());
            editSettings.updateFilterId(effectType.getEffectId());
            editSettings.updateEditId(id);
            editSettings.updateLightLeakId(LightLeakOverlay.values()[lightLeakRandom].getIndex());
            editSettings.updateDustId(DustOverlay.values()[dustRandom].getIndex());
            editSettings.updateDustStrength(0.5f);
            editSettings.updateLightLeakStrength(0.5f);
            editSettings.updateFilterStrength(filterIntensity);
            editSettings.updateEditDate(editDate);
            editSettings.updateEnabled(AppPreferences.get3DEffectEnabled());

            // Stores the photo record together with the settings used to produce it.
            helper.savePictureWithSettings(photoInfo, editSettings);

            // With auto-save on, the filtered file is also exported to the default save path.
            if (AppPreferences.getAutoSavePhotos()) {
                ColorUtil.exportPhoto(AppPreferences.getDefaultSavePath(), photoInfo.getUrl(), cameraActivity, false);
            }

            AnalyticsLogger.logDbSave(analytics, true, "id: " + id);

            SharedPreferences preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
            // The effect actually used, including a random one, becomes current_filter_id, which
            // onFilterChanged restores next time.
            preferences.edit().putInt("current_filter_id", effectType.getEffectId()).apply();

            Runtime.getRuntime().gc();
            MyApplication.sessionCounter--;

            // The lab thumbnail update is posted to the UI thread with the filtered file.
            runOnUiThread(new LabThumbnailRunnable(this, filteredFile));

            if (onDone != null) {
                onDone.run();
            }

        }
    }

    /**
     * A null supported list means no flash modes, so this returns false.
     */
    private boolean supportsFlash(Camera.Parameters params, String flashMode) {
        List<String> supportedFlashModes = params.getSupportedFlashModes();
        if (supportedFlashModes == null) {
            return false;
        }
        for (String mode : supportedFlashModes) {
            if (flashMode.equals(mode)) {
                return true;
            }
        }
        return false;
    }
}
