/*
 * Requests and checks Android runtime permissions for an activity. Both request methods show a
 * long toast first when the system says a rationale should be shown, then ask for the permissions
 * either way. Results reach the activity's onRequestPermissionsResult under request code 9223 for
 * audio or 9222 for the camera set. The has methods only compare checkSelfPermission with
 * PERMISSION_GRANTED.
 */
package com.sytato.kojicam.util;

import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import me.drakeet.support.toast.ToastCompat;

public class PermissionUtil {

    public static void requestAudioPermission(AppCompatActivity activity) {
        // This is true only after an earlier denial that the user did not make final, so a first
        // request gets no toast.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.RECORD_AUDIO")) {
            Toast.makeText(activity, "Audio permission is needed to run this feature", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.RECORD_AUDIO"}, 9223);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.RECORD_AUDIO"}, 9223);
        }
    }

    /**
     * With storage false this asks for camera and audio; with storage true it adds write storage.
     * The toast names the camera even when only audio or storage set it off.
     */
    public static void requestCameraPermission(AppCompatActivity activity, boolean storage) {
        boolean permission = ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA");
        boolean audio_permission = ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.RECORD_AUDIO");
        // The && skips the storage rationale check when storage is false.
        boolean storage_permission = storage && ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        // Any one of the three rationale flags is enough to show the toast.
        if (permission || audio_permission || storage_permission) {
            ToastCompat.makeText(activity, "Camera permission is needed to run this application", Toast.LENGTH_LONG).show();
            String[] permission_list = storage ? new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"} : new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
            ActivityCompat.requestPermissions(activity, permission_list, 9222);
        } else {
            String[] permission_list = storage ? new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"} : new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
            ActivityCompat.requestPermissions(activity, permission_list, 9222);
        }

    }

    /**
     * These checks return false until the permission is granted and never ask for it themselves.
     */
    public static boolean hasAudioPermission(AppCompatActivity activity) {
        return ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCameraPermission(AppCompatActivity activity) {
        return ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasStorageReadPermission(AppCompatActivity activity) {
        return ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasStoragePermission(AppCompatActivity activity) {
        return ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }
}
