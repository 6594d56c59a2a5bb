/*
 * Groups stateless static helpers: copying a stream to a file, an error toast posted to the UI
 * thread, deleting a photo's files, text encoding of matrices for the store, an EXIF model tag,
 * and network and package checks.
 */
package com.sytato.kojicam.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;
import androidx.renderscript.Matrix3f;

import com.chahal.kojican.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.drakeet.support.toast.ToastCompat;
import model.PhotoInfo;

public class CameraUtils {

    public static void copyStream(InputStream in, File dest) throws IOException {
        // try-with-resources closes both the given stream and the file, even on failure; the
        // caller hands over ownership of in.
        try (InputStream input = in; OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            // With a non-empty buffer, read returns at least one byte or -1 at the end, so the > 0
            // test stops only at the end of the stream.
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * Shows the generic error toast on the UI thread; callable from any thread.
     */
    public static void showError(AppCompatActivity activity) {
        activity.runOnUiThread(new ErrorToastRunnable(activity));
    }

    // A screen that is already closing gets no toast.
    static void showErrorToast(AppCompatActivity activity) {
        if (!activity.isFinishing()) {
            ToastCompat.makeText(activity, activity.getString(R.string.text_an_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes the filtered photo, the original and the thumbnail; a file already gone is skipped.
     */
    public static void deletePictureFiles(PhotoInfo photo) {
        // Null paths are skipped, so a photo without an original or thumbnail still has its other
        // files removed.
        for (String path : new String[]{photo.getUrl(), photo.getUrlNoFilter(), photo.getThumbnailUrl()}) {
            if (path != null) {
                new File(path).delete();
            }
        }
    }

    // Matrices are kept in the store as their nine values joined by commas.
    public static String matrixToString(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        // For the identity matrix this gives 1.0,0.0,0.0,0.0,1.0,0.0,0.0,0.0,1.0 in row-major
        // order.
        return join(values);
    }

    public static Matrix stringToMatrix(String text) {
        Matrix matrix = new Matrix();
        matrix.setValues(split(text));
        return matrix;
    }

    public static String matrix3fToString(Matrix3f matrix) {
        return join(matrix.getArray());
    }

    public static Matrix3f stringToMatrix3f(String text) {
        return new Matrix3f(split(text));
    }

    private static String join(float[] values) {
        StringBuilder sb = new StringBuilder();
        for (float v : values) {
            // The comma goes before every value but the first, so no trailing separator is
            // written.
            sb.append(sb.length() == 0 ? "" : ",").append(v);
        }
        return sb.toString();
    }

    private static float[] split(String text) {
        String[] parts = text.split(",");
        float[] values = new float[9];
        // Exactly nine values are read: fewer parts throw ArrayIndexOutOfBoundsException, extra
        // parts are ignored, and a non-number throws NumberFormatException.
        for (int i = 0; i < 9; i++) {
            values[i] = Float.parseFloat(parts[i]);
        }
        return values;
    }

    /**
     * A photo written from a Bitmap carries no EXIF; this puts the device model back.
     */
    public static void writeModelTag(String path) {
        try {
            // The constructor reads the existing file; an IOException from reading or saving is
            // printed and the tag is left unwritten.
            ExifInterface exif = new ExifInterface(path);
            exif.setAttribute(ExifInterface.TAG_MODEL, Build.MODEL);
            exif.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isNetworkConnected(Context context) {
        // cm can be null, and so can the active network when offline; both count as not connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
