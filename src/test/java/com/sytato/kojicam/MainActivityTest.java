/*
 * Drives the camera screen under Robolectric with a shadowed camera that returns a preset JPEG and
 * counts pictures, then checks what the screen stores and shows. Each test opens the screen
 * through open(), which waits for the start-up work, then presses views and advances the main
 * looper or the capture handler's looper by hand, because no real time passes. Stored photos are
 * read back through the app's photo store, upgrade presses through the log, and toasts and started
 * activities through Robolectric shadows. JpegCamera's jpeg and pictures statics are set before
 * each test, and the camera list and purchase flag are cleared after it, because static state
 * outlives a single test.
 */
package com.sytato.kojicam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.BillingState;
import com.chahal.kojican.R;
import com.suke.widget.SwitchButton;
import com.sytato.kojicam.activity.MainActivity;
import com.sytato.kojicam.activity.MyApplication;
import com.sytato.kojicam.activity.PreviewVideoActivity;
import com.sytato.kojicam.tools.AppProviders;
import com.sytato.kojicam.tools.JpegCamera;
import com.sytato.kojicam.tools.Ui;
import com.sytato.kojicam.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.List;

import app.filter.core.render.FilterPipeline;
import app.filter.effect.EffectType;
import app.filter.effect.FilterCategory;
import camera.render.script.layout.GridType;
import jpegkit.Jpeg;
import c.a.a.b.CameraInput;
import cn.garlavik.ezfilter.core.environment.CameraTextureFitView;
import model.EditSettings;
import model.PhotoInfo;

/** The camera screen: capture to a filtered, stored photo; the lock, the timer, the settings popup and video mode. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JpegCamera.class)
public class MainActivityTest {
    /**
     * The Robolectric application, cast so tests can grant permissions on it, read
     * useJavaProcessing and write its preferences.
     */
    private MyApplication app;

    /**
     * Grants the runtime permissions the screen needs, registers a single back camera with id 0
     * and sensor orientation 90, starts the app providers, and resets the shadow camera to a flat
     * grey JPEG with a picture count of zero.
     */
    @Before
    public void camera() throws Exception {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        AppProviders.startAll();
        JpegCamera.jpeg = jpeg(Color.GRAY);
        JpegCamera.pictures = 0;
    }

    /**
     * Builds a flat-coloured 800x600 JPEG at quality 95; because the image is flat, its centre
     * colour stays close to the input after compression.
     */
    private static byte[] jpeg(int colour) {
        Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888); // the largest 4:3 picture size
        picture.eraseColor(colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /**
     * The purchase flag and the registered camera infos are static, so they are cleared here or
     * the next test would inherit them.
     */
    @After
    public void reset() {
        BillingState.setPurchasedForTest(false);
        ShadowCamera.clearCameraInfo();
    }

    private MainActivity open() {
        // setup() runs the activity through create, start, postCreate, resume and visible.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idleUntil(() -> app.useJavaProcessing); // the start-up worker finds that RenderScript cannot run here
        idle(1000); // the start-up posts: the view set-up, the filter name shown
        return screen;
    }

    /**
     * Moves the paused main looper's clock forward by millis, running each task that falls due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void click(MainActivity screen, int id) {
        Ui.click(screen.findViewById(id));
    }

    /** Lets the capture worker save the photo; the spinner hides when it is stored. */
    private static void finishCapture(MainActivity screen) {
        // Idling the screen's background looper waits until its queued capture work has run.
        shadowOf(screen.getBackgroundHandler().getLooper()).idle();
        // Polls until the spinner hides, so the photo rows exist before the caller reads the
        // store.
        Ui.idleUntil(() -> screen.findViewById(R.id.lab_progress_bar).getVisibility() == View.GONE);
    }

    /** showIap logs the upgrade press (the analytics stand-in writes it to Logcat). */
    private static boolean iapPressed(String item) {
        // Scans the logs under this tag for a message that starts with the event name and carries
        // item_id=<item>.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (log.msg.startsWith("iap_press_button") && log.msg.contains("item_id=" + item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * For an 800x600 image this reads pixel (400, 300).
     */
    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Red, green and blue may each differ by at most 5, which absorbs JPEG rounding; the hex
     * values appear in the failure message.
     */
    private static void assertColour(int expected, int actual) {
        assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual),
                Math.abs(Color.red(expected) - Color.red(actual)) < 6
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 6
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 6);
    }

    @Test
    public void aCaptureSavesTheOriginalTheFilteredPhotoAndItsThumbnailAndStoresThem() {
        MainActivity screen = open();
        // Reference colour taken from the centre of the 1998 lookup image; the filtered photo, the
        // cover and the lab thumbnail are compared against it below.
        int lut = centre(BitmapFactory.decodeResource(screen.getResources(), EffectType.EFFECT_TYPE_1998.getLookupRes()));

        ImageView lab = screen.findViewById(R.id.button_lab);
        // Kept so the loaded thumbnail can be told apart from whatever the lab button shows at
        // start.
        Drawable placeholder = lab.getDrawable();

        click(screen, R.id.button_capture);
        assertEquals(1, JpegCamera.pictures);
        // The second capture returns blue, so its stored original can be told from the first one
        // by colour.
        JpegCamera.jpeg = jpeg(Color.BLUE);
        idle(100); // a second press within the same second, before the first photo is saved
        click(screen, R.id.button_capture);
        assertEquals(2, JpegCamera.pictures);
        finishCapture(screen);
        // the newest thumbnail is read on a worker thread (Picasso may show the photo itself first)
        Ui.idleUntil(() -> lab.getDrawable() instanceof BitmapDrawable && lab.getDrawable() != placeholder);

        // Newest first: index 0 is the blue second capture and index 1 the grey first one.
        List<PhotoInfo> photos = AppPreferences.getRealmManager().findAllPicturesNewestFirst();
        assertEquals(2, photos.size());
        PhotoInfo photo = photos.get(1);
        PhotoInfo second = photos.get(0);
        // Two captures within the same second still get distinct original, filtered and thumbnail
        // paths.
        assertNotEquals(photo.getUrlNoFilter(), second.getUrlNoFilter());
        assertNotEquals(photo.getUrl(), second.getUrl());
        assertNotEquals(photo.getThumbnailUrl(), second.getThumbnailUrl());
        assertColour(Color.BLUE, centre(BitmapFactory.decodeFile(second.getUrlNoFilter())));
        EditSettings edit = AppPreferences.getRealmManager().findSettings(photo.getPhotoId());
        // The first photo's settings record the 1998 filter at strength 1.
        assertEquals(EffectType.EFFECT_TYPE_1998.getEffectId(), (int) edit.getFilterId());
        assertEquals(1f, edit.getFilterStrength(), 0f);
        Bitmap original = BitmapFactory.decodeFile(photo.getUrlNoFilter());
        Bitmap filtered = BitmapFactory.decodeFile(photo.getUrl());
        Bitmap cover = BitmapFactory.decodeFile(photo.getThumbnailUrl());
        assertEquals(800, original.getWidth());
        assertColour(Color.GRAY, centre(original));
        assertEquals(800, filtered.getWidth());
        assertColour(lut, centre(filtered)); // the filter at intensity 1 turns the photo its colour
        // The cover is half the width of the 800 px photo.
        assertEquals(400, cover.getWidth());
        assertColour(lut, centre(cover));

        Bitmap shown = ((BitmapDrawable) lab.getDrawable()).getBitmap();
        assertColour(lut, centre(shown));
        assertEquals(View.GONE, screen.findViewById(R.id.lab_progress_bar).getVisibility());
        assertEquals(0, MyApplication.sessionCounter);
    }

    /** The JPEG library hands back bytes that do not decode. */
    @Implements(Jpeg.class)
    public static class UndecodableJpeg {
        @Implementation
        protected byte[] b() {
            return new byte[] {1, 2, 3};
        }
    }

    /**
     * instrumentedPackages lets Robolectric apply the shadow to the library's classes, which it
     * otherwise leaves uninstrumented.
     */
    @Test
    @Config(shadows = UndecodableJpeg.class, instrumentedPackages = "jpegkit")
    public void aSquareCaptureThatDoesNotDecodeShowsTheErrorAndStoresNothing() {
        MainActivity screen = open();
        click(screen, R.id.button_ratio); // 4:3 -> 1:1

        // A capture at 1:1 passes through the JPEG library, which now hands back bytes that cannot
        // be decoded.
        click(screen, R.id.button_capture);
        finishCapture(screen);

        // The failure shows up as the error toast and leaves no row in the store.
        assertEquals(screen.getString(R.string.text_an_error), ShadowToast.getTextOfLatestToast());
        assertTrue(AppPreferences.getRealmManager().findAllPicturesNewestFirst().isEmpty());
        assertEquals(0, MyApplication.sessionCounter);
    }

    @Test
    public void theControlsSetFlashGridRatioAndTheFilter() {
        MainActivity screen = open();
        // The preview's render pipeline shows which source feeds it.
        FilterPipeline pipeline = ((CameraTextureFitView) screen.findViewById(R.id.render_view)).getRenderPipeline();
        assertTrue(pipeline.getStartPoint() instanceof CameraInput); // the open camera feeds the preview
        TextView name = screen.findViewById(R.id.text_filter_name);
        click(screen, R.id.rl_flash);
        // The flash toggle reports its new state in the filter-name label, built from the flash
        // and on strings.
        assertEquals(screen.getString(R.string.flash) + " " + screen.getString(R.string.text_on), name.getText().toString());
        click(screen, R.id.rl_grid);
        // One press on the grid control moves to the 3x3 grid.
        assertEquals(GridType.DRAW_3X3, ((CameraTextureFitView) screen.findViewById(R.id.render_view)).getGrid());
        click(screen, R.id.button_ratio); // 4:3 -> 1:1, cropped from the 4:3 picture
        assertEquals(1, AppPreferences.getAspectRatio());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_crop).getVisibility());
        click(screen, R.id.button_switch_camera); // the only camera opens again

        click(screen, R.id.rl_filter);
        // The category buttons sit in enum order, so the child at BLACKWHITE's ordinal is that
        // category's button.
        Ui.click(((LinearLayout) screen.findViewById(R.id.layout_category)).getChildAt(FilterCategory.BLACKWHITE.ordinal()));
        RecyclerView list = screen.findViewById(R.id.list_filter);
        List<EffectType> blackWhite = screen.getEffects(FilterCategory.BLACKWHITE);
        // The list shows exactly the screen's effects for that category.
        assertEquals(blackWhite.size(), list.getAdapter().getItemCount());
        Ui.clickRow(list, 1);
        EffectType picked = blackWhite.get(1);
        // The filter label reads "<code> / <label>" for the picked effect.
        assertEquals(picked.getCode() + " / " + picked.getLabel(), ((TextView) screen.findViewById(R.id.text_filter)).getText().toString());
    }

    @Test
    public void aLockedFilterDoesNotCaptureAndOffersTheUnlock() {
        EffectType locked = EffectType.EFFECT_TYPE_FJ_DELTA_3200;
        // Stored before the screen opens, in the preferences file named after the package, so the
        // screen starts on the locked filter; mode 0 is MODE_PRIVATE.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putInt("current_filter_id", locked.getEffectId()).apply();
        MainActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_pro_only).getVisibility());

        click(screen, R.id.button_capture);

        // The press is refused before the camera takes a picture.
        assertEquals(0, JpegCamera.pictures);
        assertEquals(String.format(screen.getString(R.string.unlock_by_unlocking), locked.getCode()), ShadowToast.getTextOfLatestToast());
        // The logged item id is the string form of the enum constant.
        assertTrue(iapPressed(String.valueOf(locked)));
    }

    @Test
    public void theTimerCountsDownThenCaptures() {
        MainActivity screen = open();
        click(screen, R.id.rl_timer); // 0 -> 3 s
        assertEquals(1, AppPreferences.getTimerIndex());

        ShadowChoreographer.setPaused(true); // animation frames would move the clock on by themselves
        click(screen, R.id.button_capture);
        // At 2.5 s into the 3 s countdown nothing has been taken yet; one more second passes the
        // deadline and the picture is taken.
        idle(2500);
        assertEquals(0, JpegCamera.pictures);
        idle(1000);
        assertEquals(1, JpegCamera.pictures);
        finishCapture(screen);
        assertEquals(1, AppPreferences.getRealmManager().findAllPicturesNewestFirst().size());
    }

    @Test
    public void aSettingsPopupSwitchIsStored() {
        MainActivity screen = open();
        click(screen, R.id.settings);
        // The popup is found through the application shadow, not through the activity.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        SwitchButton dust = popup.getContentView().findViewById(R.id.switch_dust);
        // The dust switch starts off with fresh preferences.
        assertFalse(dust.isChecked());

        dust.toggle();
        idle(1000); // a switch tells its listener when its animation ends

        assertTrue(AppPreferences.getDustEffectEnabled());
    }

    private static MotionEvent touch(int action, float y) {
        // A touch at x = 160 and the given y, with down time 0 and no meta state.
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 160, y, 0);
    }

    @Test
    public void aVerticalScrollOnThePreviewCorrectsTheExposureAndTheBarSetsIt() {
        MainActivity screen = open();
        View preview = screen.findViewById(R.id.render_view);
        // Down at y = 300, then a move to y = 240: an upward drag of 60 px.
        preview.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 300));
        preview.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 240));
        idle(100);
        // 60 of the preview's px up: +60/height x 2 of the -3..3 EV range, in 0.5 EV steps.
        int expected = (int) (60f / preview.getHeight() * 2 * 6 / 0.5f);
        // For a 480 px tall preview this gives 60/480 x 2 x 6 / 0.5 = 3 steps, so the bar reads 9;
        // the check guards against a preview too tall for the drag to move a single step.
        assertTrue(expected > 0);
        assertEquals(expected, JpegCamera.parameters.getExposureCompensation());
        SeekBar bar = screen.findViewById(R.id.seekbar_exposure);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(expected + 6, bar.getProgress()); // the bar starts at index -6

        // Progress 0 is the lowest step, -6, which is -3 EV at 0.5 EV per step.
        Ui.seek(bar, 0);
        assertEquals(-6, JpegCamera.parameters.getExposureCompensation());
        // The bar hides itself within 2.5 s of the last change.
        idle(2500);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void unpaidVideoStaysLocked() {
        MainActivity screen = open();
        // Without the purchase, the video tab shows its lock.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image_lock_video).getVisibility());

        click(screen, R.id.text_video);

        // Tapping the locked tab logs the upgrade press for record_video and leaves the video tab
        // unselected.
        assertTrue(iapPressed("record_video"));
        assertFalse(screen.findViewById(R.id.text_video).isSelected());
    }

    @Test
    public void paidVideoRecordsTicksAndOpensThePreview() {
        // Set before opening so the screen reads the purchased state at start-up; reset() clears
        // it afterwards.
        BillingState.setPurchasedForTest(true);
        MainActivity screen = open();
        click(screen, R.id.text_video);
        assertTrue(screen.findViewById(R.id.text_video).isSelected());

        // In video mode the capture button starts recording.
        click(screen, R.id.button_capture);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_recording).getVisibility());
        TextView timer = screen.findViewById(R.id.text_recording_timer);
        Ui.idleUntil(() -> !timer.getText().toString().equals("00:00:00")); // the recording timer ticks every second
        assertEquals("00:00:01", timer.getText().toString());

        // A second press stops recording and hands the file to the preview screen.
        click(screen, R.id.button_capture);

        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(PreviewVideoActivity.class.getName(), preview.getComponent().getClassName());
        // The video_path extra names a file that exists on disk.
        assertTrue(new File(preview.getStringExtra("video_path")).exists());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_recording).getVisibility());
    }
}
