/*
 * Entry screen that starts a remote config fetch and a background thumbnail warm-up, then forwards
 * at once. With camera and storage permission it opens MainActivity when the starting screen
 * preference is 0, or ImageActivity for any other value. Without them it opens PermissionActivity.
 * Each branch calls finish, so going back never returns here.
 */
package com.sytato.kojicam.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.chahal.kojican.R;
import com.sytato.kojicam.util.AppPreferences;
import com.sytato.kojicam.util.PermissionUtil;

import app.filter.effect.FilterThumbnailCache;

public class SplashActivity extends BillingAdActivity {
    /**
     * Decodes the bundled sample image and passes it, with the flag set to true, to prepare on a
     * new FilterThumbnailCache.
     */
    public void warmThumbnailCache() {
        FilterThumbnailCache thumbnailCache = new FilterThumbnailCache();
        Bitmap sampleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_sample);
        thumbnailCache.prepare(this, sampleBitmap, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.app.fetchRemoteConfig(this);
        new Thread(new WarmThumbnailCacheRunnable(this)).start();
        if (PermissionUtil.hasCameraPermission(this) && PermissionUtil.hasStoragePermission(this)) {
            if (0 == AppPreferences.getStartingScreen()) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("from_splash", true);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, ImageActivity.class);
                intent.putExtra("from_splash", true);
                startActivity(intent);
                finish();
            }
        } else {
            startActivity(new Intent(this, PermissionActivity.class));
            finish();
        }
    }
}
