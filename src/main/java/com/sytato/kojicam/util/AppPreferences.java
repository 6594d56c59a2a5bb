/*
 * Wraps one SharedPreferences file in typed static getters and setters, each with a fixed key and
 * a default for an unset key, and holds the app-wide RealmManager. init must run before any getter
 * or setter, since they all use prefs, and initRealm must run before getRealmManager. Setters
 * write with apply, so a new value is visible to getters at once while the disk write happens in
 * the background.
 */
package com.sytato.kojicam.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

/**
 * The app's settings, in the preferences file named after the package (the theme and the
 * favourites live there too), and the photo store.
 */
public class AppPreferences {
    // PhotoEffects.formatDate splits the formatted date on the spaces.
    public static final String[] DATE_STAMP_FORMATS = {"yy MM dd", "MM dd yy", "dd MM yy"};
    // Timer lengths in seconds, by the saved timer index.
    public static final Integer[] TIMER_SECONDS = {0, 3, 10};

    /**
     * Null until init; every accessor goes through it.
     */
    private static SharedPreferences prefs;
    private static RealmManager realmManager;

    public static void init(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void initRealm(Context context) {
        // Creating the manager reads its stored file at once, so this does disk work on the
        // calling thread.
        realmManager = new RealmManager(context);
    }

    public static RealmManager getRealmManager() {
        // Null until initRealm has run.
        return realmManager;
    }

    /**
     * Each setter commits its own edit; apply queues the disk write and does not report failure.
     */
    private static void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    private static void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    // 0 opens the camera, 1 the lab.
    public static int getStartingScreen() { return prefs.getInt("starting_screen", 0); }
    public static void setStartingScreen(int value) { put("starting_screen", value); }

    // 0 is 4:3, 1 is 1:1, 2 is 16:9.
    public static int getAspectRatio() { return prefs.getInt("aspect_ratio", 0); }
    public static void setAspectRatio(int value) { put("aspect_ratio", value); }

    // The timer, an index into TIMER_SECONDS.
    public static int getTimerIndex() { return prefs.getInt("timer_index", 0); }
    /**
     * Not range-checked; only 0, 1 and 2 index TIMER_SECONDS, for 0, 3 and 10 seconds.
     */
    public static void setTimerIndex(int value) { put("timer_index", value); }

    // JPEG quality: 90, 95 or 100.
    public static int getImageQuality() { return prefs.getInt("image_quality", 100); }
    public static void setImageQuality(int value) { put("image_quality", value); }

    // 0 high quality, 1 balanced, 2 high speed.
    public static int getImageResolution() { return prefs.getInt("image_resolution", 0); }
    public static void setImageResolution(int value) { put("image_resolution", value); }

    // The year the date stamp shows: 1998, or 0 for the current year.
    public static int getDefaultYear() { return prefs.getInt("default_year", 1998); }
    public static void setDefaultYear(int value) { put("default_year", value); }

    public static boolean get3DEffectEnabled() { return prefs.getBoolean("effect_3d", false); }
    /**
     * The boolean toggles share one pattern: a fixed key, false when unset, written through put.
     */
    public static void set3DEffectEnabled(boolean value) { put("effect_3d", value); }

    public static boolean getDustEffectEnabled() { return prefs.getBoolean("effect_dust", false); }
    public static void setDustEffectEnabled(boolean value) { put("effect_dust", value); }

    public static boolean getLightLeakEffectEnabled() { return prefs.getBoolean("effect_light_leak", false); }
    public static void setLightLeakEffectEnabled(boolean value) { put("effect_light_leak", value); }

    public static boolean getRandomFilterEnabled() { return prefs.getBoolean("random_filter", false); }
    public static void setRandomFilterEnabled(boolean value) { put("random_filter", value); }

    public static boolean getMirrorFeatureEnabled() { return prefs.getBoolean("mirror", false); }
    public static void setMirrorFeatureEnabled(boolean value) { put("mirror", value); }

    // Whether photos get the date stamp.
    public static boolean getTimeStampActive() { return prefs.getBoolean("time_stamp_active", true); }
    /**
     * Defaults to true, unlike the effect toggles, which default to false.
     */
    public static void setTimeStampActive(boolean value) { put("time_stamp_active", value); }

    public static boolean getVolumeDownCapture() { return prefs.getBoolean("volume_capture", false); }
    public static void setVolumeDownCapture(boolean value) { put("volume_capture", value); }

    public static boolean getAutoSavePhotos() { return prefs.getBoolean("auto_save", false); }
    public static void setAutoSavePhotos(boolean value) { put("auto_save", value); }

    // The folder photos and videos are exported to.
    public static String getDefaultSavePath() {
        // The default is computed on each call and used only when no path has been saved; the
        // folder is not created here.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "1998CAM");
        return prefs.getString("default_save_path", folder.getAbsolutePath());
    }
    /**
     * Storing a path replaces the computed default for all later reads.
     */
    public static void setDefaultSavePath(String path) { prefs.edit().putString("default_save_path", path).apply(); }

    /**
     * When unset, this falls back to the first pattern, yy MM dd, so a date renders as two-digit
     * year, month and day.
     */
    public static String getDateStampFormat() { return prefs.getString("date_stamp_format", DATE_STAMP_FORMATS[0]); }
    /**
     * The value is stored as given; a pattern outside DATE_STAMP_FORMATS is not rejected.
     */
    public static void setDateStampFormat(String format) { prefs.edit().putString("date_stamp_format", format).apply(); }
}
