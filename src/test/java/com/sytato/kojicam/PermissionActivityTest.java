/*
 * Tests the permission screen by pressing its buttons and feeding results straight into
 * onRequestPermissionsResult, since Robolectric shows no dialog. askOnce opens the screen, asks
 * once and checks the request; each test then reports grants or refusals and reads the started
 * activities and the toast. Before each callback runs, the shadow application's grants are set to
 * match the reported results.
 */
package com.sytato.kojicam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.chahal.kojican.R;
import com.sytato.kojicam.activity.MyApplication;
import com.sytato.kojicam.activity.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The permission screen asks for storage and camera; a grant opens the camera screen, a refusal keeps it. */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    /**
     * Order matters: assertArrayEquals compares the request element by element, storage first,
     * then camera.
     */
    private static final String[] ASKED = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private static PermissionActivity askOnce() {
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        screen.findViewById(R.id.button_permission).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click only after this
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // 9999 is the request code the screen uses, and the tests pass the same value back to
        // onRequestPermissionsResult.
        assertEquals(9999, request.requestCode);
        assertArrayEquals(ASKED, request.requestedPermissions);
        // Consumed here so later getNextStartedActivity calls see only what the screen itself
        // starts.
        shadowOf(screen).getNextStartedActivity(); // the system's permission dialog
        return screen;
    }

    @Test
    public void deniedShowsTheToastAndStays() {
        PermissionActivity screen = askOnce();

        // Both refused: the screen shows the storage confirmation toast, stays open and starts
        // nothing.
        screen.onRequestPermissionsResult(9999, ASKED, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertEquals(screen.getString(R.string.storage_permission_confirm), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void grantedStartsTheCameraScreenAndCloses() {
        PermissionActivity screen = askOnce();
        // Granting in the shadow as well keeps the reported results and the app's actual
        // permission state in agreement.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);

        screen.onRequestPermissionsResult(9999, ASKED, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        Intent next = shadowOf(screen).getNextStartedActivity();
        // On full grant the screen starts the camera screen, finishes itself and creates the image
        // cache directory.
        assertEquals("com.sytato.kojicam.activity.MainActivity", next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(((MyApplication) RuntimeEnvironment.getApplication()).getImageCacheDir().isDirectory());
    }

    @Test
    public void grantedOnlyInPartStaysUntilBothAreGranted() {
        PermissionActivity screen = askOnce();
        // Only storage is granted, matching the mixed result below; one refusal is enough to keep
        // the screen open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        screen.onRequestPermissionsResult(9999, ASKED, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void openSettingsShowsTheAppDetails() {
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();

        screen.findViewById(R.id.button_open_settings).performClick();
        // Idling runs any click work posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The data is a package URI for this application id, which opens its system details page.
        assertEquals("package:com.sytato.kojicam", next.getDataString());
    }
}
