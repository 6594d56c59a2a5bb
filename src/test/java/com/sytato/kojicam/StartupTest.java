/*
 * Follows the launcher's start-up routes under Robolectric. launch resolves the manifest's launch
 * intent, runs SplashActivity with it and returns the intent the splash started; each test then
 * builds that activity. Before every test, setUp starts the manifest's providers and registers one
 * camera at index 0 with orientation 90. grant adds the four runtime permissions, so the route
 * leads past the permission screen. Which screen follows the splash depends on those permissions
 * and on the stored starting screen.
 */
package com.sytato.kojicam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import com.sytato.kojicam.activity.ImageActivity;
import com.sytato.kojicam.activity.MainActivity;
import com.sytato.kojicam.activity.PermissionActivity;
import com.sytato.kojicam.activity.SplashActivity;
import com.sytato.kojicam.tools.AppProviders;
import com.sytato.kojicam.tools.Ui;
import com.sytato.kojicam.util.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import app.filter.effect.EffectType;

/** The launcher's routes, as the manifest starts the program, and the filter thumbnails it prepares. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppProviders.startAll();
        // Camera 0 is registered so that code reading camera info finds one camera with a 90
        // degree orientation.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
    }

    private Intent launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher must be SplashActivity, and the launch intent is handed to it as
        // a launcher tap would.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The splash finishes itself once it has started the next screen.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    private void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void aFreshStartAsksForThePermissions() {
        Intent next = launch();
        // Without granted permissions the route goes to the permission screen, whose request
        // button must be visible.
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
        assertTrue(screen.findViewById(com.chahal.kojican.R.id.button_permission).isShown());
    }

    @Test
    public void withPermissionsTheCameraOpensAndSplashWarmsTheFilterThumbnails() {
        grant();
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity camera = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(camera.findViewById(com.chahal.kojican.R.id.button_capture).isShown());
        // The sample image through each filter's LUT (a solid colour here) fills the list's thumbnails.
        EffectType filter = EffectType.EFFECT_TYPE_1998;
        // The thumbnail is ready only some time after start-up, so the test waits for the copy
        // bitmap instead of reading it at once.
        Ui.idleUntil(() -> filter.getCopyBitmap() != null);
        int lut = BitmapFactory.decodeResource(app.getResources(), filter.getLookupRes()).getPixel(0, 0);
        Bitmap thumbnail = filter.getCopyBitmap();
        // Masking with 0xF0F0F0 drops alpha and the low four bits of each colour channel, so small
        // rounding differences still match; for example, 0x12345678 masks to 0x305070.
        assertEquals(lut & 0xF0F0F0, thumbnail.getPixel(thumbnail.getWidth() / 2, thumbnail.getHeight() / 2) & 0xF0F0F0);
        // The plain filter gets a thumbnail too.
        assertNotNull(EffectType.EFFECT_TYPE_0.getCopyBitmap());
    }

    @Test
    public void theGalleryAsStartingScreenOpensTheGallery() {
        grant();
        // Starting screen 1 is the gallery.
        AppPreferences.setStartingScreen(1);
        Intent next = launch();
        assertEquals(ImageActivity.class.getName(), next.getComponent().getClassName());
        // The splash marks the gallery intent with from_splash set to true.
        assertTrue(next.getBooleanExtra("from_splash", false));
        ImageActivity gallery = Robolectric.buildActivity(ImageActivity.class, next).setup().get();
        // Opened at start-up, back goes to the camera.
        gallery.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }
}
