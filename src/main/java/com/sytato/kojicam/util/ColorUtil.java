/*
 * Static helpers for image and video files: theme colors taken from the application's darkTheme
 * flag, and text for dates, timestamps and durations. Saving runs saveBitmap, then saveImageBytes,
 * then getPhotoDirectory and writeBytes, and puts JPEGs in a "1998CAM" folder under the app's
 * external Pictures directory. Export runs exportPhoto, then copyIntoDirectory and copyFile, then
 * scanMediaFile. Share intents carry FileProvider content URIs.
 */
package com.sytato.kojicam.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.chahal.kojican.R;
import com.sytato.kojicam.activity.BillingAdActivity;
import com.sytato.kojicam.activity.MyApplication;

import model.PhotoInfo;

import me.drakeet.support.toast.ToastCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ColorUtil {

    /**
     * Copies in 1024-byte chunks until read reports end of stream. Try-with-resources closes both
     * streams even when a read or write throws, and the IOException still reaches the caller.
     */
    public static void copyFile(File sourceFile, File destFile) throws IOException {
        try (FileInputStream inStream = new FileInputStream(sourceFile);
             FileOutputStream outStream = new FileOutputStream(destFile)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, length);
            }
        }
    }

    /**
     * Keeps the source's name inside the target folder. When a file of that name already exists,
     * createNewFile only returns false, and copyFile's stream then truncates and overwrites it.
     */
    private static File copyIntoDirectory(File directory, File file) throws IOException {
        File outFile = new File(directory, file.getName());
        Log.e("ffff", "outfile "+outFile.getAbsolutePath());
        outFile.createNewFile();
        copyFile(file, outFile);
        return outFile;
    }

    /**
     * Dark theme gives colorPrimary when primary is false and mainColorBorder when true; light
     * theme gives colorPrimaryLight or mainColorBorderLight the same way. The cast throws
     * ClassCastException if the Application is not a MyApplication.
     */
    public static int getThemeColor(AppCompatActivity activity, boolean primary) {
        boolean isDarkTheme = ((MyApplication) activity.getApplication()).darkTheme;
        if (isDarkTheme) {
            return ContextCompat.getColor(activity, !primary ? R.color.colorPrimary : R.color.mainColorBorder);
        } else {
            return ContextCompat.getColor(activity, !primary ? R.color.colorPrimaryLight : R.color.mainColorBorderLight);
        }
    }

    /**
     * Same cast as getThemeColor. A normalColor of true gives iconColor or iconColorLight, and
     * false gives the current theme's border color.
     */
    public static int getIconColor(AppCompatActivity activity, boolean normalColor) {
        boolean isDarkTheme = ((MyApplication) activity.getApplication()).darkTheme;
        if (isDarkTheme) {
            return ContextCompat.getColor(activity, normalColor ? R.color.iconColor : R.color.mainColorBorder);
        } else {
            return ContextCompat.getColor(activity, normalColor ? R.color.iconColorLight : R.color.mainColorBorderLight);
        }

    }


    /**
     * Creates a new SimpleDateFormat on each call because that class holds mutable state and must
     * not be shared across threads. Month names follow the default locale.
     */
    public static String formatDate(Date date) {
        if (date == null) return "";
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy, HH:mm");
        return formatter.format(date);
    }

    /**
     * Pads single digits only: 7 gives "07", 12 stays "12" and 125 stays "125".
     */
    private static String padTwoDigits(int value) {
        if (value < 10)
            return "0" + value;
        return "" + value;
    }

    /**
     * A null uri returns before either notice is sent. scanFile's null MIME list makes the scanner
     * infer the type from the extension, and its result goes to MediaScanListener.INSTANCE.
     */
    private static void scanMediaFile(Uri photoUri, Context context, File mediaFile) {
        if (photoUri == null) return;
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        mediaScanIntent.setData(photoUri);
        context.sendBroadcast(mediaScanIntent);
        // Tell the media scanner about the new file so that it is immediately available to the user.
        MediaScannerConnection.scanFile(context,
                new String[]{mediaFile.toString()}, null, MediaScanListener.INSTANCE);
    }

    static void logScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + ":");
        Log.i("ExternalStorage", "-> uri=" + uri);
    }

    /**
     * Compresses the whole bitmap to JPEG in memory at AppPreferences.getImageQuality, then hands
     * the bytes to saveImageBytes for naming and writing.
     */
    public static File saveBitmap(Context activity, String picNamePart, Bitmap bitmap, boolean isFiltered) {
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, AppPreferences.getImageQuality(), bs);
        byte[] bytes = bs.toByteArray();
        return saveImageBytes(activity, picNamePart, bytes, isFiltered);
    }

    public static File saveBitmapToPath(Context activity, String path, Bitmap bitmap) {
        File file = new File(path);
        if (file.exists())
            file.delete();
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, AppPreferences.getImageQuality(), bs);
        byte[] bytes = bs.toByteArray();
        File outFile = new File(path);
        writeBytes(bytes, outFile);
        return outFile;
    }

    /**
     * Write errors are printed and not thrown, so the caller gets outFile back even when the write
     * failed. The stream is closed in finally either way.
     */
    private static File writeBytes(byte[] bytes, File outFile) {
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(outFile);
            outStream.write(bytes);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return outFile;
    }

    /**
     * Example: picName "abc" with isFiltered true gives "1998CAM_abc_FN.jpg" inside
     * getPhotoDirectory(). A file with the same name is overwritten.
     */
    public static File saveImageBytes(Context activity, String picName, byte[] bytes, boolean isFiltered) {
        File photoDir = getPhotoDirectory(activity);

        File outFile = new File(photoDir, "1998CAM_" + picName + (isFiltered ? "_FN" : "") + ".jpg");
        writeBytes(bytes, outFile);
        return outFile;
    }

    /**
     * Runs mkdirs on every call; it returns false when the folder already exists, and that result
     * is not checked.
     */
    public static File getPhotoDirectory(Context activity) {
        File photoDir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "1998CAM");
        photoDir.mkdirs();
        return photoDir;
    }

    /**
     * The toast shows only when showToast is true. The analytics entry is logged either way: on
     * success with the copied file's name, on failure with the exception message.
     */
    public static void exportPhoto(String imageDir, String sourceFile, BillingAdActivity activity, boolean showToast) {
        // Creates the folder first; if that fails, creating the copy throws an IOException, which
        // the catch below reports.
        File dir = new File(imageDir);
        dir.mkdirs();
        File source = new File(sourceFile);
        try {
            File outFile = copyIntoDirectory(dir, source);
            scanMediaFile(Uri.fromFile(outFile), activity, outFile);
            if (showToast) {
                ToastCompat.makeText(activity, activity.getResources().getString(R.string.photo_saved)+" "+imageDir + "/", Toast.LENGTH_SHORT).show();
            }
            AnalyticsLogger.logGallerySave(activity.analytics, true, outFile.getName());
        } catch (IOException e) {
            e.printStackTrace();
            // Unlike the success toast, this one is shown even when showToast is false, with the
            // exception message as its text.
            ToastCompat.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            AnalyticsLogger.logGallerySave(activity.analytics, false, e.getMessage());
        }
    }

    // A video is exported the same way as a photo: copied into the folder and scanned.
    public static void exportVideo(String videoDir, String sourceFile, BillingAdActivity activity, boolean showToast) {
        exportPhoto(videoDir, sourceFile, activity, showToast);
    }

    /**
     * FileProvider.getUriForFile throws IllegalArgumentException for a path outside the roots
     * configured for this authority.
     */
    public static Uri getFileUri(AppCompatActivity activity, String path) {
        return FileProvider.getUriForFile(activity, "com.sytato.kojicam.provider", new File(path));
    }

    public static void onUriReceived(AppCompatActivity activity, Uri uri) {

    }

    /**
     * Fields run from year down to second, zero-padded, so the strings sort in time order. Two
     * calls within one second return the same value.
     */
    public static String getTimestamp() {
        return new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
    }

    /** getTimestamp's form to the millisecond, so photos taken within one second get their own files. */
    public static String generateFileName() {
        return new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS").format(new Date());
    }

    /**
     * Takes seconds. For example, 125 gives "00:02:05" and 3725 gives 1 hour, 2 minutes and 5
     * seconds, so "01:02:05". Hours above 99 print in full, as in "100:00:00".
     */
    static public String formatDuration(int duration) {
        int seconds = duration % 60;
        int minutes = (duration / 60) % 60;
        int hours = duration / 3600;

        if (hours < 1)
            return "00:" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
        return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
    }

    public static void sharePhotos(BillingAdActivity context, List<PhotoInfo> photos) {
        ArrayList<Uri> files = new ArrayList<Uri>(photos.size());
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // One photo uses ACTION_SEND with a single Uri. Any other count, zero included, uses
        // ACTION_SEND_MULTIPLE with the whole list.
        if (photos.size() == 1) shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");

        for (PhotoInfo photo : photos) {
            files.add(getFileUri(context, photo.getUrl()));
        }
        if (files.size() == 1) shareIntent.putExtra(Intent.EXTRA_STREAM, files.get(0));
        else shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share)));
    }

    /**
     * Sends the video to the Facebook app when it is installed, otherwise through the chooser.
     */
    public static void shareToFacebook(Activity activity, Uri uri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/mp4");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (CameraUtils.isPackageInstalled(activity, "com.facebook.katana")) {
            activity.startActivity(shareIntent.setPackage("com.facebook.katana"));
        } else {
            activity.startActivity(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.share)));
        }
    }

    public static void sharePhoto(BillingAdActivity activity, String url) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        Uri image = getFileUri(activity, url);
        shareIntent.putExtra(Intent.EXTRA_STREAM, image);
        activity.startActivity(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.share)));
    }
}
