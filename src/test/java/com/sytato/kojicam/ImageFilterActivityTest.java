/*
 * Runs the still-image editor under Robolectric on photos the test writes itself: grey 160 x 120
 * JPEG files plus a row and settings in the app's store. Each test opens the editor with the
 * extras the viewer uses and waits until the loading layer is hidden. It then works the controls
 * through the Ui helpers, saves through the save dialog, and checks the result intent, the files
 * on disk and the stored settings. Colour checks compare a pixel of the saved file, channel by
 * channel within a small tolerance, against the first pixel of the filter's lookup image. Presets
 * are kept in a Paper book under "list_preset", and favourite dust ids in the activity's shared
 * preferences.
 */
package com.sytato.kojicam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.effect.DustOverlay;
import app.filter.effect.EffectType;
import app.filter.effect.LightLeakOverlay;

import com.chahal.kojican.R;
import com.sytato.kojicam.activity.ImageFilterActivity;
import com.sytato.kojicam.tools.AppProviders;
import com.sytato.kojicam.tools.Ui;
import com.sytato.kojicam.util.AppPreferences;
import com.sytato.kojicam.util.RealmManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;

import model.EditSettings;
import model.PhotoInfo;

import io.paperdb.Paper;

import java.util.List;
import java.util.stream.Collectors;

import model.EditItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The still-image editor: a stored photo edited and saved over itself or as a new photo. */
@RunWith(RobolectricTestRunner.class)
public class ImageFilterActivityTest {
    /**
     * The app's store, used both to create photo rows and to read back what the editor saved.
     */
    private final RealmManager store = AppPreferences.getRealmManager();

    /**
     * Runs before each test, so every editor opens with providers running and an empty preset
     * list.
     */
    @Before
    public void startProviders() throws Exception {
        AppProviders.startAll(); // the preset list loads its thumbnails with Picasso
        Paper.book().delete("list_preset"); // Paper keeps its book from the first test's app
    }

    /**
     * Writes a single-colour image to the app's files directory under the given name; a later call
     * with the same name overwrites it. Quality 100 keeps the decoded colour near the one given,
     * and the pixel tolerances allow for the rest.
     */
    private static File jpeg(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** A photo as the camera stores it: original, filtered and cover files, and its row. */
    private PhotoInfo storedPhoto() throws Exception {
        // All three files are the same grey, so any colour change in the saved file comes from the
        // edit.
        int grey = Color.rgb(100, 100, 100);
        PhotoInfo photo = new PhotoInfo(store.nextId(), jpeg("a.jpg", grey).getPath(), jpeg("a_FN.jpg", grey).getPath(),
                jpeg("a_COVER.jpg", grey).getPath(), null);
        EditSettings settings = new EditSettings();
        // The settings row is tied to the photo by its id and starts at filter 0 with the date
        // stamp off; the first test turns the stamp on.
        settings.updateEditId(photo.getPhotoId());
        settings.updateFilterId(0);
        settings.updateShowDate(false);
        store.savePictureWithSettings(photo, settings);
        return photo;
    }

    /** Opened as the viewer's edit opens it. */
    static ImageFilterActivity open(PhotoInfo photo) {
        // picture_id and picture_url point at a photo already stored, and the tests expect the
        // save dialog to offer overwriting it. image_path is the unfiltered file the editor loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageFilterActivity.class)
                .putExtra("picture_id", photo.getPhotoId())
                .putExtra("image_path", photo.getUrlNoFilter())
                .putExtra("picture_url", photo.getUrl());
        ImageFilterActivity editor = Robolectric.buildActivity(ImageFilterActivity.class, intent).setup().get();
        View loading = editor.findViewById(R.id.layout_loading);
        // No control is touched until the loading layer is hidden.
        Ui.idleUntil(() -> loading.getVisibility() == View.GONE);
        return editor;
    }

    /**
     * Returns pixel (0, 0) of the filter's lookup image, the colour the tests expect the filter to
     * produce at full strength.
     */
    private static int lutColor(EffectType filter) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), filter.getLookupRes())
                .getPixel(0, 0);
    }

    /**
     * Compares blue, green and red (shifts 0, 8 and 16) and ignores alpha. With tolerance 3,
     * 0x646464 matches 0x676161, since each channel differs by 3.
     */
    private static void assertNear(int expected, int actual, int tolerance) {
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals("channel " + shift, (expected >> shift) & 0xFF, (actual >> shift) & 0xFF, tolerance);
        }
    }

    /**
     * Choice 0 overwrites the stored photo and choice 1 saves a new one, as the tests show; the
     * helper returns only once the activity is finishing.
     */
    private static void save(ImageFilterActivity editor, int choice) {
        Ui.click(editor.findViewById(R.id.button_save));
        Ui.clickDialogRow(choice);
        Ui.idleUntil(editor::isFinishing);
    }

    @Test
    public void editsSavedOverTheStoredPhotoThenAsANewPhoto() throws Exception {
        PhotoInfo photo = storedPhoto();
        byte[] before = Files.readAllBytes(new File(photo.getUrl()).toPath());
        ImageFilterActivity editor = open(photo);

        Ui.clickRow(editor.findViewById(R.id.list_filter), 2); // FJ, a free filter
        Ui.click(editor.findViewById(R.id.button_menu_light_leak));
        // Row 2 of each overlay list gives the overlay with index 03, as the saved light-leak and
        // dust ids show.
        Ui.clickRow(editor.findViewById(R.id.list_light_leak), 2);
        Ui.click(editor.findViewById(R.id.button_rotate_clockwise));
        Ui.click(editor.findViewById(R.id.button_flip_horizontal));
        Ui.click(editor.findViewById(R.id.button_menu_dust));
        Ui.clickRow(editor.findViewById(R.id.list_dust), 2);
        // Opens the first adjustment; the slider value 30 is later read back as 0.3.
        Ui.click(((LinearLayout) editor.findViewById(R.id.list_adjust)).getChildAt(0));
        Ui.seek(editor.findViewById(R.id.seekbar_adjust), 30);
        Ui.click(editor.findViewById(R.id.checkbox_3d));
        ((Spinner) editor.findViewById(R.id.spinner_choose_date)).setSelection(2); // pick a date
        // The date picker appears only after the spinner's selection has been handled, so the test
        // waits for it before using it.
        Ui.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // 6 May 2001. The stored edit date is later checked only for year and month.
        picker.updateDate(2001, Calendar.MAY, 6);
        Ui.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        save(editor, 0);

        // Overwriting returns RESULT_OK with the same photo id and changes the file's bytes.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals((long) photo.getPhotoId(), shadowOf(editor).getResultIntent().getLongExtra("picture_id", -1));
        assertFalse(Arrays.equals(before, Files.readAllBytes(new File(photo.getUrl()).toPath())));
        // At full strength the filter's (solid) table maps every pixel to its colour.
        assertNear(lutColor(EffectType.EFFECT_TYPE_FUJI),
                BitmapFactory.decodeFile(photo.getUrl()).getPixel(80, 60), 3);
        // Overwriting adds no row.
        assertEquals(1, store.findAllPicturesNewestFirst().size());
        EditSettings settings = store.findSettings(photo.getPhotoId());
        assertEquals(EffectType.EFFECT_TYPE_FUJI.getEffectId(), (int) settings.getFilterId());
        assertEquals(LightLeakOverlay.LIGHT_LEAK_03.getIndex(), (int) settings.getLightLeakId());
        assertEquals(DustOverlay.DUST_03.getIndex(), (int) settings.getDustId());
        assertEquals(0.3f, settings.getTint(), 0.001f); // brightness (slider 30) is kept in the tint field
        assertTrue(settings.getEnabled());
        assertTrue(settings.getShowDate());
        Calendar stamped = Calendar.getInstance();
        stamped.setTime(settings.getEditDate());
        assertEquals(2001, stamped.get(Calendar.YEAR));
        assertEquals(Calendar.MAY, stamped.get(Calendar.MONTH));

        ImageFilterActivity again = open(photo);
        // Choice 1 saves a copy under a new id, so there are now two rows.
        save(again, 1);
        long newId = shadowOf(again).getResultIntent().getLongExtra("picture_id", -1);
        assertNotEquals((long) photo.getPhotoId(), newId);
        assertEquals(2, store.findAllPicturesNewestFirst().size());
        // The stored settings came back into the editor and went with the new photo.
        assertEquals(EffectType.EFFECT_TYPE_FUJI.getEffectId(), (int) store.findSettings(newId).getFilterId());
    }

    @Test
    public void anImportedImageIsSavedAsANewPhotoWithTheFilterAtTheChosenStrength() throws Exception {
        // Only image_path is given, so nothing stored is replaced and no save choice is asked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageFilterActivity.class)
                .putExtra("image_path", jpeg("TMP_IMG_1.jpg", Color.rgb(100, 100, 100)).getPath());
        ImageFilterActivity editor = Robolectric.buildActivity(ImageFilterActivity.class, intent).setup().get();
        View loading = editor.findViewById(R.id.layout_loading);
        Ui.idleUntil(() -> loading.getVisibility() == View.GONE);
        RecyclerView filters = editor.findViewById(R.id.list_filter);
        Ui.clickRow(filters, 2);
        Ui.clickRow(filters, 2); // a second tap opens the strength bar
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_seekbar).getVisibility());
        // A strength of 50 is stored as 0.5, and the output is then the per-channel average of
        // grey 100 and the table colour.
        Ui.seek(editor.findViewById(R.id.seekbar), 50);
        Ui.click(editor.findViewById(R.id.button_save)); // nothing stored to replace: no choice asked
        Ui.idleUntil(editor::isFinishing);

        PhotoInfo saved = store.findAllPicturesNewestFirst().get(0);
        assertEquals((long) saved.getPhotoId(), shadowOf(editor).getResultIntent().getLongExtra("picture_id", -1));
        int lut = lutColor(EffectType.EFFECT_TYPE_FUJI);
        // Integer division rounds down; for example, with a table red of 201, (100 + 201) / 2 =
        // 150, which the tolerance of 4 absorbs.
        int half = Color.rgb((100 + Color.red(lut)) / 2, (100 + Color.green(lut)) / 2, (100 + Color.blue(lut)) / 2);
        assertNear(half, BitmapFactory.decodeFile(saved.getUrl()).getPixel(80, 60), 4);
        // The unfiltered copy keeps the input grey, and a thumbnail file is written as well.
        assertNear(Color.rgb(100, 100, 100), BitmapFactory.decodeFile(saved.getUrlNoFilter()).getPixel(80, 60), 2);
        assertTrue(new File(saved.getThumbnailUrl()).exists());
        assertEquals(0.5f, store.findSettings(saved.getPhotoId()).getFilterStrength(), 0.001f);
    }

    @Test
    public void aLockedFilterShowsTheProNoticeAndIsNotSaved() throws Exception {
        PhotoInfo photo = storedPhoto();
        byte[] before = Files.readAllBytes(new File(photo.getUrl()).toPath());
        ImageFilterActivity editor = open(photo);
        // Row 12 is FJ_DELTA_3200, a filter the tests treat as locked; isActive shows that the tap
        // still selected it.
        Ui.clickRow(editor.findViewById(R.id.list_filter), 12);
        assertTrue(EffectType.EFFECT_TYPE_FJ_DELTA_3200.isActive());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_pro_only).getVisibility());

        Ui.click(editor.findViewById(R.id.button_save));
        // Saving is refused with a toast, and no save dialog opens.
        assertEquals(editor.getString(R.string.text_pls_upgrade_pro), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestDialog());
        // Waits and drains the looper so that any late save work has had a chance to run, then
        // checks that the activity is still open and the file's bytes are unchanged.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.isFinishing());
        assertArrayEquals(before, Files.readAllBytes(new File(photo.getUrl()).toPath()));
    }

    @Test
    public void theStarInDustModeMarksTheChosenDust() throws Exception {
        ImageFilterActivity editor = open(storedPhoto());
        Ui.click(editor.findViewById(R.id.button_menu_dust));
        Ui.clickRow(editor.findViewById(R.id.list_dust), 2);
        // Starring the selected dust marks DUST_03 and stores its index as the only value of
        // favourite_dust_ids.
        Ui.click(editor.findViewById(R.id.button_star));
        assertTrue(DustOverlay.DUST_03.isLocked());
        assertEquals(String.valueOf(DustOverlay.DUST_03.getIndex()), editor.getSharedPreferences(editor.getPackageName(),
                Context.MODE_PRIVATE).getString("favorite_dust_ids", null));
    }

    /**
     * Opens the add dialog, types the name into its input field and confirms with the positive
     * button.
     */
    private static void addPreset(ImageFilterActivity editor, String name) {
        Ui.click(editor.findViewById(R.id.button_add_preset));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText(name);
        Ui.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static List<EditItem> storedPresets() {
        // Reads the stored list directly; Paper returns null when the key has never been written.
        return Paper.book().read("list_preset");
    }

    @Test
    public void presetsAreAddedAppliedToAnotherPhotoDeletedAndCappedAtFive() throws Exception {
        ImageFilterActivity editor = open(storedPhoto());
        RecyclerView filters = editor.findViewById(R.id.list_filter);
        Ui.clickRow(filters, 2);
        // The preset menu is opened before adding, and the presets take the current filter: FUJI
        // for Warm, the next row for Cool.
        Ui.click(editor.findViewById(R.id.button_menu_preset));
        addPreset(editor, "Warm");
        Ui.clickRow(filters, 3);
        addPreset(editor, "Cool");
        // The newest preset comes first: Cool, added after Warm, is at index 0.
        assertEquals(Arrays.asList("Cool", "Warm"), storedPresets().stream().map(EditItem::getTitle).collect(Collectors.toList()));
        assertTrue(new File(storedPresets().get(0).getFilePath()).exists()); // its thumbnail

        ImageFilterActivity other = open(storedPhoto());
        // With no preset selected, delete only shows a toast.
        Ui.click(other.findViewById(R.id.button_delete_preset));
        assertEquals("No preset selected!", ShadowToast.getTextOfLatestToast());
        // Row 1 is Warm; applying it on another photo shows the FUJI code followed by " /" in the
        // filter text.
        Ui.clickRow(other.findViewById(R.id.list_preset), 1);
        TextView filterText = other.findViewById(R.id.text_filter);
        assertTrue(filterText.getText().toString().startsWith(EffectType.EFFECT_TYPE_FUJI.getCode() + " /"));
        Ui.click(other.findViewById(R.id.button_delete_preset));
        // Delete asks first; the positive button removes Warm and leaves Cool.
        Ui.click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Arrays.asList("Cool"), storedPresets().stream().map(EditItem::getTitle).collect(Collectors.toList()));

        // Cool plus four more makes five. The sixth add opens an upgrade dialog instead, and its
        // positive button adds nothing, so five is the cap.
        for (int i = 0; i < 4; i++) {
            addPreset(other, "P" + i);
        }
        assertEquals(5, storedPresets().size());
        Ui.click(other.findViewById(R.id.button_add_preset));
        AlertDialog cap = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Upgrade to Pro", shadowOf(cap).getTitle().toString());
        Ui.click(cap.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(5, storedPresets().size());
    }

    @Test
    public void aPresetsDustHueGoesToItsDustAndIsSaved() throws Exception {
        PhotoInfo photo = storedPhoto();
        ImageFilterActivity editor = open(photo);
        Ui.click(editor.findViewById(R.id.button_menu_dust));
        Ui.clickRow(editor.findViewById(R.id.list_dust), 2);
        Ui.seek(editor.findViewById(R.id.seekbar_hue), 30);
        Ui.click(editor.findViewById(R.id.button_menu_preset));
        // The preset captures the dust hue of 30; it is then moved to 70 before the preset is
        // applied.
        addPreset(editor, "Dusty");
        Ui.click(editor.findViewById(R.id.button_menu_dust));
        Ui.seek(editor.findViewById(R.id.seekbar_hue), 70);
        Ui.click(editor.findViewById(R.id.button_menu_preset));
        // Row 0 is Dusty, the newest preset; applying it brings the hue back to 30, which the save
        // stores as 0.3.
        Ui.clickRow(editor.findViewById(R.id.list_preset), 0);
        save(editor, 0);
        assertEquals(0.3f, store.findSettings(photo.getPhotoId()).getSharpness(), 0.001f); // the dust hue
    }
}
