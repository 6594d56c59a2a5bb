/*
 * Tests the full-screen photo viewer against photos stored through StoredPhotos. viewer builds
 * ViewImageActivity from a photo id and a pager position. The tests then page, open the info
 * screen, export through a list dialog and a folder chooser, share, edit for a result and delete.
 * The helpers pick a dialog row and run the main looper, read file bytes, and read a text view.
 * The photo saved with the larger second argument is shown first, at pager position 0.
 */
package com.sytato.kojicam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chahal.kojican.R;
import com.sytato.kojicam.activity.ImageActivity;
import com.sytato.kojicam.activity.ImageFilterActivity;
import com.sytato.kojicam.activity.ImageInfoActivity;
import com.sytato.kojicam.activity.MyApplication;
import com.sytato.kojicam.activity.ViewImageActivity;
import com.sytato.kojicam.tools.AppProviders;
import com.sytato.kojicam.tools.StoredPhotos;
import com.sytato.kojicam.util.AppPreferences;
import com.sytato.kojicam.util.ColorUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import model.PhotoInfo;

/** The viewer: paging, info, export, share, edit and delete of the stored photos. */
@RunWith(RobolectricTestRunner.class)
public class ViewImageTest {

    /**
     * Runs before every test so the content URIs built by share resolve through the provider.
     */
    @Before
    public void startProviders() throws Exception {
        AppProviders.startAll();
    }

    /**
     * Returns the controller rather than the activity so a test can recreate the screen;
     * picture_id goes in as a long, and position picks the starting page.
     */
    private static ActivityController<ViewImageActivity> viewer(PhotoInfo photo, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewImageActivity.class)
                .putExtra("picture_id", photo.getPhotoId().longValue()).putExtra("position", position);
        return Robolectric.buildActivity(ViewImageActivity.class, intent).setup();
    }

    private static ViewImageActivity view(PhotoInfo photo, int position) {
        return viewer(photo, position).get();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Clicks a row of the latest alert dialog and runs queued main-thread work, so any dialog the
     * click opens is the latest one afterwards.
     */
    private static void pick(int item) {
        shadowOf(latestDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] bytes(File file) throws Exception {
        return Files.readAllBytes(file.toPath());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void swipingMovesTheDateAlongAndInfoShowsThePhotosFacts() {
        PhotoInfo older = StoredPhotos.save(1, 1000, 40, 30);
        PhotoInfo newer = StoredPhotos.save(2, 90_000_000, 64, 48);
        ViewImageActivity viewer = view(newer, 0);
        // The date label follows the current page.
        assertEquals(ColorUtil.formatDate(newer.getCreateDate()), text(viewer, R.id.date));

        ((ViewPager) viewer.findViewById(R.id.pager)).setCurrentItem(1);
        assertEquals(ColorUtil.formatDate(older.getCreateDate()), text(viewer, R.id.date));

        // Info starts ImageInfoActivity, and the intent it sent is built into that screen here.
        viewer.findViewById(R.id.info).performClick();
        Intent info = shadowOf(viewer).getNextStartedActivity();
        ImageInfoActivity screen = Robolectric.buildActivity(ImageInfoActivity.class, info).setup().get();
        File file = new File(older.getUrl());
        assertEquals(ColorUtil.formatDate(older.getCreateDate()), text(screen, R.id.text_date));
        // The info screen shows the file name, the parent folder, the pixel size as passed to
        // save, the formatted file size and a settings text that includes the filter id.
        assertEquals("1998CAM_1_FN.jpg", text(screen, R.id.text_file_name));
        assertEquals(file.getParent(), text(screen, R.id.text_path));
        assertEquals("40 x 30", text(screen, R.id.text_size));
        assertEquals(android.text.format.Formatter.formatFileSize(screen, file.length()), text(screen, R.id.text_file_size));
        assertTrue(text(screen, R.id.text_settings).contains("filterId: 7"));

        ((MyApplication) RuntimeEnvironment.getApplication()).selectedPicture = null;
        // With the application's selectedPicture cleared, a newly opened info screen finishes
        // itself.
        assertTrue(Robolectric.buildActivity(ImageInfoActivity.class).setup().get().isFinishing());
    }

    @Test
    public void aSwipedToPictureStaysShownWhenTheScreenIsRecreated() {
        PhotoInfo older = StoredPhotos.save(1, 1000, 40, 30);
        PhotoInfo newer = StoredPhotos.save(2, 90_000_000, 64, 48);
        ActivityController<ViewImageActivity> controller = viewer(newer, 0);
        ((ViewPager) controller.get().findViewById(R.id.pager)).setCurrentItem(1);

        ViewImageActivity viewer = controller.recreate().get(); // a rotation

        // The page chosen before recreation is restored, along with its date.
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(ColorUtil.formatDate(older.getCreateDate()), text(viewer, R.id.date));
        // Closing puts the current page, 1, into the result intent under currentItemPositionExtra.
        viewer.finishAfterTransition();
        assertEquals(1, shadowOf(viewer).getResultIntent().getIntExtra(ImageActivity.currentItemPositionExtra, -1));
    }

    @Test
    public void exportCopiesThePhotoToTheDefaultPathAndIntoAFolderPickedInTheChooser() throws Exception {
        PhotoInfo photo = StoredPhotos.save(1, 1000, 40, 30);
        File defaultDir = new File(AppPreferences.getDefaultSavePath());
        File chosen = new File(defaultDir, "Chosen");
        // Chosen is made inside the default save path, so the chooser that opens there lists it
        // after "..".
        chosen.mkdirs();
        ViewImageActivity viewer = view(photo, 0);
        String name = new File(photo.getUrl()).getName();

        viewer.findViewById(R.id.save).performClick();
        // Row 0 of the save dialog copies the photo straight to the default path under its own
        // file name.
        pick(0);
        assertArrayEquals(bytes(new File(photo.getUrl())), bytes(new File(defaultDir, name)));

        viewer.findViewById(R.id.save).performClick();
        pick(1); // the folder chooser opens at the default path
        assertEquals(Arrays.asList("..", "Chosen"), Arrays.asList(shadowOf(latestDialog()).getItems()));
        pick(1);
        // Picking Chosen opens a new chooser whose title is that folder's path.
        assertEquals(chosen.getPath(), shadowOf(latestDialog()).getTitle().toString());
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The copy is checked only after idling, because the work of the confirm click runs on the
        // main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(bytes(new File(photo.getUrl())), bytes(new File(chosen, name)));
    }

    @Test
    public void shareSendsThePhotoThroughTheFileProvider() throws Exception {
        PhotoInfo photo = StoredPhotos.save(1, 1000, 40, 30);
        ViewImageActivity viewer = view(photo, 0);

        viewer.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI uses the app's provider authority, and reading it through the content resolver
        // must give the photo's bytes.
        assertTrue(stream.toString().startsWith("content://com.sytato.kojicam.provider/"));
        try (InputStream in = viewer.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(bytes(new File(photo.getUrl())), in.readAllBytes());
        }
    }

    @Test
    public void editOpensTheImageEditorForResultAndTheViewerReloadsOnItsAnswer() {
        PhotoInfo older = StoredPhotos.save(1, 1000, 40, 30);
        StoredPhotos.save(2, 2000, 40, 30);
        // With two photos stored, the older one sits at position 1.
        ViewImageActivity viewer = view(older, 1);

        viewer.findViewById(R.id.edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(viewer).getNextStartedActivityForResult();
        // Edit starts ImageFilterActivity for a result with request code 12345, passing the id,
        // the unfiltered image path and the filtered picture URL.
        assertEquals(12345, edit.requestCode);
        assertEquals(ImageFilterActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(1L, edit.intent.getLongExtra("picture_id", -1));
        assertEquals(older.getUrlNoFilter(), edit.intent.getStringExtra("image_path"));
        assertEquals(older.getUrl(), edit.intent.getStringExtra("picture_url"));

        // A third photo is stored before the result arrives, so a reloaded list can be told apart
        // from the old one.
        StoredPhotos.save(3, 3000, 40, 30);
        shadowOf(viewer).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("picture_id", 1L));
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // After the reload the list holds ids 3, 2 and 1, newest first, and the pager moves to the
        // returned id 1 at position 2.
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void deleteAsksThenRemovesTheFilesAndTheRowAndTheGalleryDropsIt() {
        StoredPhotos.save(1, 1000, 40, 30);
        PhotoInfo gone = StoredPhotos.save(2, 2000, 40, 30);
        // The gallery is opened before the viewer, so it is alive when the deleted row is dropped.
        ImageActivity gallery = Robolectric.buildActivity(ImageActivity.class).setup().get();
        ViewImageActivity viewer = view(gone, 0);
        // The pager has laid-out pages, so the delete has a page to shrink.
        assertTrue(((ViewPager) viewer.findViewById(R.id.pager)).getChildCount() > 0);

        viewer.findViewById(R.id.trash).performClick();
        shadowOf(latestDialog()).clickOnItem(0);
        assertTrue(new File(gone.getUrl()).exists()); // the page shrinks away first
        // One second of main-looper time lets the shrink finish and the delete run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(viewer.isFinishing());
        assertFalse(new File(gone.getUrl()).exists());
        assertFalse(new File(gone.getUrlNoFilter()).exists());
        assertFalse(new File(gone.getThumbnailUrl()).exists());
        // One stored picture remains, and the gallery's list holds just id 1.
        assertEquals(1, AppPreferences.getRealmManager().findAllPicturesNewestFirst().size());
        RecyclerView list = gallery.findViewById(R.id.list_picture);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1L, list.getAdapter().getItemId(0));
    }
}
