/*
 * Settings screen that reads each stored option from AppPreferences into a spinner or switch and
 * attaches a listener that writes the user's change back. It also wires the version, status,
 * share, rate, feedback and purchase rows. onCreate does all the wiring in one pass, and
 * applyTheme recreates the activity, so the whole sequence runs again under the new theme. Spinner
 * positions map to stored values by fixed order, so a label array and its restore code must change
 * together. The static helpers for sharing, rating and feedback take the activity as an argument
 * and use no instance state.
 */
package com.sytato.kojicam.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chahal.kojican.R;
import com.sytato.kojicam.util.AppPreferences;
import com.github.angads25.toggle.LabeledSwitch;
import com.suke.widget.SwitchButton;

import java.io.File;
import java.util.Arrays;
import lib.file.core.io.save.FileSaver;
import me.drakeet.support.toast.ToastCompat;

public class SettingActivity extends BillingAdActivity {
    /**
     * Writes the switch's new state straight to preferences and ignores the button argument; the
     * three handlers below follow the same pattern for their own preference.
     */
    static void onAutoSaveChanged(SwitchButton button, boolean checked) {
        AppPreferences.setAutoSavePhotos(checked);
    }

    static void onDateStampEnabledChanged(SwitchButton button, boolean checked) {
        AppPreferences.setTimeStampActive(checked);
    }

    static void onMirrorChanged(SwitchButton button, boolean checked) {
        AppPreferences.setMirrorFeatureEnabled(checked);
    }

    static void onVolumeCaptureChanged(SwitchButton button, boolean checked) {
        AppPreferences.setVolumeDownCapture(checked);
    }

    /**
     * Shows the pro label when shouldHideAds is true, and otherwise the free label plus the status
     * description. The click listener is cleared in the pro case so that a listener set by an
     * earlier free-state call does not stay active.
     */
    public void refreshSkuDetails() {
        TextView textStatus = findViewById(R.id.text_status);
        View descStatus = findViewById(R.id.layout_status_des);
        if (shouldHideAds()) {
            textStatus.setText(getResources().getString(R.string.text_status_pro));
            textStatus.setOnClickListener(null);
            descStatus.setVisibility(View.GONE);
        } else {
            textStatus.setText(getResources().getString(R.string.text_status_free));
            textStatus.setOnClickListener(new SettingStatusClickListener(this));
            descStatus.setVisibility(View.VISIBLE);
        }
    }

    public void onFeedbackClick(View view) {
        sendFeedbackEmail(this);
    }

    public void onFacebookClick(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.page/")));
    }

    public void onInstagramClick(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example.page/")));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // The spinner position is used as an index into DATE_STAMP_FORMATS, so the three labels
        // below must stay in the same order as that array.
        final String[] dateStampFormats = AppPreferences.DATE_STAMP_FORMATS;
        String strYearFirst = getString(R.string.yy_mm_dd);
        String strMonthFirst = getString(R.string.mm_dd_yy);
        String strDayFirst = getString(R.string.dd_mm_yy);
        Spinner spinnerFormat = findViewById(R.id.date_stamp_format);
        spinnerFormat.setAdapter(createSpinnerAdapter(this, new String[]{strYearFirst, strMonthFirst, strDayFirst}));
        spinnerFormat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppPreferences.setDateStampFormat(dateStampFormats[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        try {
            // indexOf returns -1 when the stored format is not in the array; the catch falls back
            // to the first entry if setSelection rejects the index.
            spinnerFormat.setSelection(Arrays.asList(dateStampFormats).indexOf(AppPreferences.getDateStampFormat()));
        } catch (ArrayIndexOutOfBoundsException e) {
            spinnerFormat.setSelection(0);
        }
        Spinner spinner98 = findViewById(R.id.default_year);
        // Position 0 stores the year 1998 and position 1 stores 0, which the restore code below
        // reads as the current year.
        spinner98.setAdapter(createSpinnerAdapter(this, new String[]{"1998", getResources().getString(R.string.text_current)}));
        spinner98.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    AppPreferences.setDefaultYear(1998);
                } else {
                    AppPreferences.setDefaultYear(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        try {
            // A stored 0 selects the current-year entry; any other stored value, not only 1998,
            // selects the 1998 entry.
            if (AppPreferences.getDefaultYear() == 0) {
                spinner98.setSelection(1);
            } else {
                spinner98.setSelection(0);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            spinner98.setSelection(0);
        }

        Spinner spinnerQuality = findViewById(R.id.image_quality);
        // Positions 0, 1 and 2 map to stored qualities 90, 95 and 100; any other position also
        // stores 100.
        spinnerQuality.setAdapter(createSpinnerAdapter(this, new String[]{"JPEG 90%", "JPEG 95%", "JPEG 100%"}));
        spinnerQuality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    AppPreferences.setImageQuality(90);
                } else if (position == 1) {
                    AppPreferences.setImageQuality(95);
                } else {
                    AppPreferences.setImageQuality(100);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Any stored quality other than 90 or 95, for example 80, is shown as the 100% entry.
        int quality = AppPreferences.getImageQuality();
        try {
            if (quality == 90) {
                spinnerQuality.setSelection(0);
            } else if (quality == 95) {
                spinnerQuality.setSelection(1);
            } else {
                spinnerQuality.setSelection(2);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            spinnerQuality.setSelection(0);
        }

        // Each switch gets a listener that writes to preferences, and setChecked restores the
        // stored value. The date stamp switch is looked up twice by id for these two calls.
        SwitchButton buttonAutoSave = findViewById(R.id.auto_save);
        buttonAutoSave.setOnCheckedChangeListener(SettingAutoSaveSwitchListener.INSTANCE);
        buttonAutoSave.setChecked(AppPreferences.getAutoSavePhotos());

        ((SwitchButton) findViewById(R.id.date_stamp_enabled)).setOnCheckedChangeListener(SettingDateStampSwitchListener.INSTANCE);
        ((SwitchButton) findViewById(R.id.date_stamp_enabled)).setChecked(AppPreferences.getTimeStampActive());

        SwitchButton buttonMirror = findViewById(R.id.invert);
        buttonMirror.setOnCheckedChangeListener(SettingMirrorSwitchListener.INSTANCE);
        buttonMirror.setChecked(AppPreferences.getMirrorFeatureEnabled());


        // The position is stored as is, with 0 for the camera entry and 1 for the lab entry.
        // SplashActivity reads this value and opens MainActivity only for 0.
        Spinner spinnerStartingScreen = findViewById(R.id.startingscreen);
        spinnerStartingScreen.setAdapter(createSpinnerAdapter(this, new String[]{getResources().getString(R.string.camera), getResources().getString(R.string.lab)}));
        spinnerStartingScreen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppPreferences.setStartingScreen(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        int startingScreenSelection;
        // Any stored value other than 1 maps to the camera entry, which keeps the selection inside
        // the two-entry list.
        if (AppPreferences.getStartingScreen() == 1) {
            startingScreenSelection = 1;
        } else {
            startingScreenSelection = 0;
        }
        try {
            spinnerStartingScreen.setSelection(startingScreenSelection);
        } catch (ArrayIndexOutOfBoundsException e) {
            spinnerStartingScreen.setSelection(0);
        }


        Spinner spinnerImageResolution = findViewById(R.id.highResolution);
        // The position itself is the stored resolution value, so reordering these three labels
        // changes what existing stored values mean.
        spinnerImageResolution.setAdapter(createSpinnerAdapter(this, new String[]{
                getResources().getString(R.string.high_quality),
                getResources().getString(R.string.balanced),
                getResources().getString(R.string.high_speed)}));
        spinnerImageResolution.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppPreferences.setImageResolution(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        try {
            // The stored value is used directly as the index; the catch falls back to the first
            // entry if setSelection rejects it.
            spinnerImageResolution.setSelection(AppPreferences.getImageResolution());
        } catch (ArrayIndexOutOfBoundsException e) {
            spinnerImageResolution.setSelection(0);
        }


        SwitchButton buttonVolumeCapture = findViewById(R.id.volume_capture);
        buttonVolumeCapture.setOnCheckedChangeListener(SettingVolumeCaptureSwitchListener.INSTANCE);
        buttonVolumeCapture.setChecked(AppPreferences.getVolumeDownCapture());

        // The toggle's initial state comes from app.darkTheme. applyTheme updates that value
        // before recreating the activity, so the rebuilt screen shows the new state.
        LabeledSwitch switchTheme = findViewById(R.id.switch_theme);
        switchTheme.setOnToggledListener(new SettingThemeSwitchListener(this));
        switchTheme.setOn(app.darkTheme);

        findViewById(R.id.close).setOnClickListener(new SettingBackClickListener(this));
        // Package info supplies the version label; if the lookup fails, the label falls back to
        // the fixed text "1.0.0".
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pInfo != null) {
            String versionName = pInfo.versionName;
            ((TextView) findViewById(R.id.version)).setText(versionName);
        } else {
            ((TextView) findViewById(R.id.version)).setText("1.0.0");
        }
        findViewById(R.id.rate).setOnClickListener(new SettingRateClickListener(this));
        findViewById(R.id.feedback).setOnClickListener(new SettingFeedbackClickListener(this));
        findViewById(R.id.facebook).setOnClickListener(new SettingFacebookClickListener(this));
        findViewById(R.id.instagram).setOnClickListener(new SettingInstagramClickListener(this));
        findViewById(R.id.invite).setOnClickListener(new SettingShareClickListener(this));
        // Runs after setContentView, because it looks up the status views by id.
        refreshSkuDetails();

        TextView textViewSavePath = findViewById(R.id.text_default_path);
        // A TextView must be selected for a marquee ellipsize to scroll, so a long path can scroll
        // if the layout uses one.
        textViewSavePath.setSelected(true);
        textViewSavePath.setText(AppPreferences.getDefaultSavePath());
        textViewSavePath.setOnClickListener(new SettingSavePathClickListener(this, textViewSavePath));
    }

    /**
     * Stores the new theme flag and saves it before recreate(), so the rebuilt activity and its
     * toggle read the updated value.
     */
    public void applyTheme(LabeledSwitch labeledSwitch, boolean darkTheme) {
        app.darkTheme = darkTheme;
        app.saveThemePreference();
        recreate();
    }

    public void onShareClick(View view) {
        shareApp(this);
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    public void onRateClick(View view) {
        rateApp(this);
    }

    /**
     * Builds a plain-text share with the app's store page address appended to the share text. Any
     * exception, such as having no matching app, is swallowed, so a failed share does nothing
     * visible.
     */
    public static void shareApp(AppCompatActivity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text) + " http://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n");
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_title)));
        } catch (Exception ignored) {
        }
    }

    public void showPathPicker(TextView textViewSavePath, View view) {
        // Configures a FileSaver that starts at the current save path and allows new folders.
        // build() is called before show(), and the result goes to a SettingSavePathCallback built
        // around the path label.
        FileSaver chooser = new FileSaver(this);
        chooser.setFilter(true, false);
        chooser.setStartPath(AppPreferences.getDefaultSavePath());
        chooser.setListener(new SettingSavePathCallback(textViewSavePath));
        chooser.setAllowNewFolder(true);
        chooser.build();
        chooser.show();
    }

    /**
     * Persists the chosen path and shows it in the label; the File argument is not used.
     */
    static void onSavePathChosen(TextView textViewSavePath, String path, File file) {
        AppPreferences.setDefaultSavePath(path);
        textViewSavePath.setText(path);
    }

    /**
     * Opens an email composer addressed to the support address, with a subject and a body of
     * device details. The body starts with two blank lines so the user's own text goes above the
     * details.
     */
    public static void sendFeedbackEmail(BillingAdActivity activity) {
        try {
            // If package info cannot be read, pInfo stays null and the app version lines are left
            // out of the body.
            PackageInfo pInfo;
            try {
                pInfo = activity.getApplication().getPackageManager().getPackageInfo(activity.getApplication().getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                pInfo = null;
            }
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setType("text/plain");
            intent.setData(Uri.parse("mailto:" + activity.getResources().getString(R.string.support_address)));
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.feedback_1998_cam));
            StringBuilder sb = new StringBuilder();
            sb.append("\n\nDevice:");
            sb.append(Build.DEVICE);
            sb.append("\nModel :");
            sb.append(Build.MODEL);
            sb.append("\nSDK   :");
            sb.append(Build.VERSION.SDK_INT);
            sb.append("\nOSVer :");
            sb.append(Build.VERSION.RELEASE);
            if (pInfo != null) {
                sb.append("\nAppVer:");
                sb.append(pInfo.versionName);
                sb.append("\nAppVerCode:");
                sb.append(pInfo.versionCode);
            }
            sb.append("\n\n");
            intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
            // A null chooser title is passed. An ActivityNotFoundException from starting the
            // chooser is caught and reported with a short toast.
            activity.startActivity(Intent.createChooser(intent, null));
        } catch (ActivityNotFoundException e) {
            ToastCompat.makeText(activity, activity.getResources().getString(R.string.no_email_app_found), Toast.LENGTH_SHORT).show();
        }
    }

    public static void rateApp(AppCompatActivity activity) {
        // Records a "rate" flag in the shared preferences named after the package before opening
        // the store page, so the flag is set as soon as the user taps rate.
        activity.getSharedPreferences(activity.getPackageName(), 0).edit().putBoolean("rate", true).apply();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }

    public void onInviteClick(View view) {
        // Calls the inherited showIap with null rather than a particular filter.
        showIap(null);
    }
}
