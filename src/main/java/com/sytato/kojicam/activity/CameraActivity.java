package com.sytato.kojicam.activity;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.chahal.kojican.R;
import com.sytato.kojicam.util.DialogUtil;

/**
 * The camera screen's base: a background thread for the capture work, the "processing" overlay
 * shown while a capture is taken, the photo/video mode buttons and the once-per-version notice.
 */
public class CameraActivity extends BillingAdActivity {
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    private Dialog captureDialog;

    /**
     * Created and started on first use. The null check is not synchronized, so calls should come
     * from one thread.
     */
    public Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            backgroundThread = new HandlerThread("CameraBackground");
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }
        return backgroundHandler;
    }

    /**
     * Shows the processing overlay, turned by the given degrees so it reads upright however the
     * device is held.
     */
    public void setCaptureRotation(int rotation) {
        // Any earlier overlay is dismissed first, so at most one is ever showing.
        resetCaptureState();
        captureDialog = DialogUtil.createProgressDialog(this, rotation);
        captureDialog.show();
    }

    public void resetCaptureState() {
        if (captureDialog != null) {
            captureDialog.dismiss();
            captureDialog = null;
        }
    }

    public void setModeButtonSelected(TextView button, boolean selected) {
        setTabSelected(button, selected);
    }

    /**
     * Says which version is running, once per version, on a start from the launcher.
     */
    public void showChangelogIfNeeded(boolean fromSplash) {
        PackageInfo info;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        SharedPreferences preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // The default of 0 means a fresh install shows the notice. A start that is not from the
        // launcher neither shows nor records it.
        if (!fromSplash || preferences.getInt("changelog_version", 0) == info.versionCode) {
            return;
        }
        // The version is stored before showing, so a recreate does not show the notice again.
        preferences.edit().putInt("changelog_version", info.versionCode).apply();
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name) + " " + info.versionName)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    protected void onDestroy() {
        resetCaptureState();
        if (backgroundThread != null) {
            // quitSafely lets tasks already queued finish; nothing new runs afterwards.
            backgroundThread.quitSafely();
        }
        super.onDestroy();
    }
}
