/*
 * Gate screen that asks for storage permission and moves on to MainActivity once both storage and
 * camera permissions are held. The check runs on every resume, which covers returning from the
 * system settings page. It also runs after a permission request answered with request code 9999. A
 * denial only shows a toast and keeps the user on this screen.
 */
package com.sytato.kojicam.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.chahal.kojican.R;
import com.sytato.kojicam.util.PermissionUtil;
import me.drakeet.support.toast.ToastCompat;

public class PermissionActivity extends BillingAdActivity {

    // Opens the main screen once both permission checks pass
    private void startMainIfPermitted() {
        if (PermissionUtil.hasStoragePermission(this) && PermissionUtil.hasCameraPermission(this)) {
            app.ensureImageCacheDir();
            Intent intent = new Intent(PermissionActivity.this, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task instead of
            // stacking a new one. finish keeps this screen out of the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }

    void grantPermission() {
        requestStoragePermissions();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        ButterKnife.bind(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 9999 : {
                // Only the first result is inspected. An empty array, as when the request is
                // cancelled, counts as a denial. startMainIfPermitted then checks both permissions
                // again before leaving.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startMainIfPermitted();
                } else {
                    ToastCompat.makeText(this, getResources().getString(R.string.storage_permission_confirm), Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
    }

    void openSettings() {
        // Open the Settings for the app
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startMainIfPermitted();
    }
}
