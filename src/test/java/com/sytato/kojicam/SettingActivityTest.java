/*
 * Drives the settings screen under Robolectric and checks each control against the stored
 * preferences. A test changes a control, reads AppPreferences to see what was written, then opens
 * a second instance of the screen to see that it shows the same value. The helper open gives every
 * test a fully resumed screen. The helper idle lets queued main-thread work run for a set time,
 * since switch and dialog callbacks only fire once the looper advances.
 */
package com.sytato.kojicam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.Spinner;
import android.widget.TextView;

import com.chahal.kojican.R;
import com.github.angads25.toggle.LabeledSwitch;
import com.suke.widget.SwitchButton;
import com.sytato.kojicam.activity.MyApplication;
import com.sytato.kojicam.activity.SettingActivity;
import com.sytato.kojicam.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;

/** The settings screen writes each control's value, and shows the stored value when it opens again. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Builds the activity through create, start and resume so its views exist and their listeners
     * are attached; a second call gives a fresh instance that has to read the stored values back.
     */
    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Advances the paused main looper by the given time, running posted and delayed work; without
     * it, callbacks queued by a toggle or a click never reach the test.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void switchesAndSpinnersAreStoredAndShownOnReopen() {
        SettingActivity screen = open();
        SwitchButton autoSave = screen.findViewById(R.id.auto_save);
        SwitchButton dateStamp = screen.findViewById(R.id.date_stamp_enabled);
        // Starting values are auto-save off and date stamp on, so toggling both covers writing
        // true for one setting and false for the other.
        assertFalse(autoSave.isChecked());
        assertTrue(dateStamp.isChecked()); // the stored default is shown

        autoSave.toggle();
        dateStamp.toggle();
        ((Spinner) screen.findViewById(R.id.image_quality)).setSelection(0);
        ((Spinner) screen.findViewById(R.id.startingscreen)).setSelection(1);
        idle(1000); // a switch tells its listener when its animation ends

        assertTrue(AppPreferences.getAutoSavePhotos());
        assertFalse(AppPreferences.getTimeStampActive());
        // Spinner position 0 of image quality is stored as 90, so the stored value is a quality
        // and not the position; position 1 of the starting screen is stored as 1.
        assertEquals(90, AppPreferences.getImageQuality());
        assertEquals(1, AppPreferences.getStartingScreen());

        // A new instance must map the stored values back: quality 90 to position 0, and starting
        // screen 1 to position 1.
        SettingActivity again = open();
        assertTrue(((SwitchButton) again.findViewById(R.id.auto_save)).isChecked());
        assertFalse(((SwitchButton) again.findViewById(R.id.date_stamp_enabled)).isChecked());
        assertEquals(0, ((Spinner) again.findViewById(R.id.image_quality)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) again.findViewById(R.id.startingscreen)).getSelectedItemPosition());
    }

    @Test
    public void themeSwitchStoresTheLightThemeAndTheScreenOpensWithIt() {
        SettingActivity screen = open();
        LabeledSwitch theme = screen.findViewById(R.id.switch_theme);
        // The theme switch starts on, which the later checks show to be the dark theme.
        assertTrue(theme.isOn());

        theme.performClick();
        idle(100);

        // The effect is read both from the application object's darkTheme field and from a screen
        // opened afterwards.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertFalse(app.darkTheme);
        SettingActivity again = open();
        assertFalse(((LabeledSwitch) again.findViewById(R.id.switch_theme)).isOn());
        // With resolveRefs true, resolveAttribute leaves the final colour in data, so it compares
        // directly with the light primary colour.
        TypedValue primary = new TypedValue();
        again.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(again.getColor(R.color.colorPrimaryLight), primary.data);
    }

    @Test
    public void savePathChosenInTheFolderChooserIsStoredAndShown() {
        File folder = new File(Environment.getExternalStorageDirectory(), "Exports");
        // The folder is made before the screen opens; mkdirs returning true shows it did not exist
        // yet.
        assertTrue(folder.mkdirs());
        SettingActivity screen = open();

        // Tapping the path text opens the folder chooser.
        screen.findViewById(R.id.text_default_path).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(chooser).clickOnItem(1); // "..", then the sub-folders
        idle(100);
        // Entering a folder shows another dialog, so the latest dialog is fetched again before its
        // positive button confirms the folder now open.
        chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);

        assertEquals(folder.getAbsolutePath(), AppPreferences.getDefaultSavePath());
        // A newly opened screen must show the stored path in the same text view.
        assertEquals(folder.getAbsolutePath(), ((TextView) open().findViewById(R.id.text_default_path)).getText().toString());
    }

    @Test
    public void statusRowShowsFreeAndItsTapOnlyLogsTheUpgradePress() {
        SettingActivity screen = open();
        TextView status = screen.findViewById(R.id.text_status);
        assertEquals(screen.getString(R.string.text_status_free), status.getText().toString());

        status.performClick();

        // ShadowLog captures android.util.Log output; the tap is seen to log an iap_press_button
        // line under the FirebaseAnalytics tag, while ads stay on and a reopened screen still
        // shows the free status.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.startsWith("iap_press_button")));
        assertFalse(screen.shouldHideAds());
        assertEquals(screen.getString(R.string.text_status_free), ((TextView) open().findViewById(R.id.text_status)).getText().toString());
    }
}
