/*
 * Walks the app's start-up chain one screen at a time. Each started intent is built into its
 * activity and the main looper is drained. The decor view is then printed as an indented tree and
 * drawn into a PNG. The activity's next started intent becomes the following step. Command-line
 * properties are applied before the first screen, so permissions and the starting screen are in
 * place when the splash routes. main lets the class run as a plain program and turns the JUnit
 * result into the exit code.
 */
package com.sytato.kojicam.tools;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytato.kojicam.util.AppPreferences;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/**
 * Starts the program as a person would, under Robolectric: the manifest's launcher activity, then each
 * activity the app starts in turn. Every screen's view tree is printed and a screenshot saved.
 * Run: mvn -q test -Dtest=LaunchApp [-Dgrant=true] [-DstartingScreen=0|1] [-Dshots=target/screens]
 * grant: the runtime permissions are granted first, as the system would after its dialog;
 * startingScreen: the settings screen's "starting screen" (0 camera, 1 gallery).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    public static void main(String[] args) {
        // Runs this class's test through JUnit, prints each failure's stack trace, and exits with
        // 0 on success and 1 otherwise.
        Result result = JUnitCore.runClasses(LaunchApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppProviders.startAll();
        // One back camera at index 0 with orientation 90 is registered so the camera screen finds
        // a device.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        // Boolean.getBoolean is true only when the system property equals true, so a bare -Dgrant
        // grants nothing.
        if (Boolean.getBoolean("grant")) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // An empty value leaves the stored starting screen alone; a value that is not a number
        // makes parseInt throw and fails the run.
        String screen = System.getProperty("startingScreen", "");
        if (!screen.isEmpty()) {
            AppPreferences.setStartingScreen(Integer.parseInt(screen));
        }
        File shots = new File(System.getProperty("shots", "target/screens"));
        shots.mkdirs();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // At most five screens are visited; the walk stops early when an activity starts nothing
        // or starts an intent with no component.
        for (int i = 1; intent != null && intent.getComponent() != null && i <= 5; i++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Idling runs posted work, so routing and updates made after resume appear in the dump
            // and the screenshot.
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + cls.getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
            dump(root, "  ");
            File png = new File(shots, i + "-" + cls.getSimpleName() + ".png");
            // Width and height are raised to at least 1, since createBitmap rejects a zero size
            // from a view that was never laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screenshot: " + png);
            // The next intent comes from the activity just shown, so a splash that finishes after
            // routing still yields the screen it started.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void dump(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // The id's resource name is printed after @ when it has one.
                line.append(" @").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id given in code, with no resource name
            }
        }
        // Text is added only when it is not empty.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // Each line ends with the view's laid-out size as width x height.
        System.out.println(line.append(" [").append(view.getWidth()).append('x').append(view.getHeight()).append(']'));
        if (view instanceof ViewGroup) {
            // Children are printed two spaces deeper, in child order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
