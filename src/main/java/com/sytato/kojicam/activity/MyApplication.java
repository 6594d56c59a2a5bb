/*
 * Holds app-wide state for the app's activities: a remote Config that supplies ad keys, the
 * dark-theme choice stored in shared preferences, a few flags and settings read by activities, and
 * the directory used as an image cache. onCreate initialises the storage and crash-reporting
 * libraries, the app preferences, the cache directory and the theme flag, in that order, so
 * activities can rely on them once the application has started. fetchRemoteConfig replaces the
 * config asynchronously. The ad-key getters read whatever config is current at call time.
 */
package com.sytato.kojicam.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.sytato.kojicam.config.Config;
import com.sytato.kojicam.util.AppPreferences;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import io.fabric.sdk.android.Fabric;
import io.paperdb.Paper;

import java.io.File;

import model.PhotoInfo;

import org.json.JSONObject;

public class MyApplication extends MultiDexApplication {
    /**
     * Starts as a default Config, so the ad-key getters have an object to read before a fetch
     * succeeds or when none does.
     */
    public Config config = new Config();
    public Object adManager = null;
    public PhotoInfo selectedPicture;


    /**
     * Overwritten from preferences in onCreate. Activities pass it to their dialogs to pick a
     * style.
     */
    public boolean darkTheme = true;

    public boolean useJavaProcessing = false;

    public boolean flagG = false;

    public boolean flagH = false;

    public int videoFrameRate = 30;

    public int timeoutMillis = 30000;
    public static int sessionCounter;
    private File imageCacheDir;

    /**
     * The request runs asynchronously and only onSuccess is overridden, so a network or HTTP
     * failure leaves config as it was. The activity argument is not used.
     */
    public void fetchRemoteConfig(final Activity activity) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://api.example/config/app.json",
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            // A response that Gson cannot map onto Config resets config to
                            // defaults rather than keeping the previous one.
                            config = new Gson().fromJson(response.toString(), Config.class);
                            Log.e("AppConfig", "load config success");
                        } catch (Exception ex) {
                            config = new Config();
                        }


                    }

                });

    }

        public void clearImageCacheInBackground () {
            new Thread(new ClearImageCacheRunnable(this)).start();
        }

        public String getBannerAdKey () {
            return config.getData().getKeyAds().getAdmobBannerAndroid();
        }


        public String getPopupAdKey () {
            return config.getData().getKeyAds().getAdmobPopupAndroid();
        }

        public void loadThemePreference () {
            // The same file and key are written by saveThemePreference.
            SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
            darkTheme = sharedPreferences.getBoolean("dark_theme", true);
        }

        public void clearImageCache () {
            if (imageCacheDir == null) {
                return;
            }
            deleteRecursively(imageCacheDir);
            // Deleting removes the cache directory itself, so it is recreated right away to keep
            // getImageCacheDir pointing at an existing folder.
            ensureImageCacheDir();
        }

        private void deleteRecursively (File file){
            // listFiles returns null for a plain file or an unreadable directory, and then only
            // the final delete runs. Children are removed first because delete fails on a
            // non-empty directory.
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.isDirectory())
                        deleteRecursively(f);
                    else
                        f.delete();
                }
            }
            file.delete();
        }


        public void saveThemePreference () {
            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                    .putBoolean("dark_theme", darkTheme)
                    .apply();
        }

        @Override
        public void onCreate () {
            super.onCreate();

            Paper.init(this);

            Crashlytics crashlyticsKit = new Crashlytics();

            Fabric.with(this, crashlyticsKit);

            AppPreferences.init(getApplicationContext());
            AppPreferences.initRealm(getApplicationContext());
            ensureImageCacheDir();

            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

            loadThemePreference();

        }

        public void ensureImageCacheDir () {
            if (imageCacheDir == null) {
                // mkdir creates only this last level, so it relies on getCacheDir already
                // existing. Its result is not checked.
                imageCacheDir = new File(getCacheDir(), "images");
            }
            if (!imageCacheDir.exists()) {
                imageCacheDir.mkdir();
            }
        }

        public File getImageCacheDir () {
            return imageCacheDir;
        }
}
