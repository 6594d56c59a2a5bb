/*
 * Drives the gallery activity under Robolectric and checks what it lists, starts and writes for
 * stored photos: list order, the empty view, the viewer intent, export, delete, share and imports.
 * Photos are stored with StoredPhotos.save, either before the activity opens or while it is open.
 * The helpers lay the list out at a fixed size so a row's view holder exists before it is tapped.
 * Dialog choices are made by item index on the latest alert dialog, and the main looper is drained
 * afterwards so posted work has finished. Picker results are fed back with receiveResult. The
 * video import then polls until the editor intent shows up.
 */
package com.sytato.kojicam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chahal.kojican.R;
import com.sytato.kojicam.activity.ImageActivity;
import com.sytato.kojicam.activity.ImageFilterActivity;
import com.sytato.kojicam.activity.VideoFilterActivity;
import com.sytato.kojicam.activity.ViewImageActivity;
import com.sytato.kojicam.tools.AppProviders;
import com.sytato.kojicam.tools.StoredPhotos;
import com.sytato.kojicam.util.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import model.PhotoInfo;

/** The gallery: the stored photos newest first, the viewer at a tapped photo, selection actions, imports. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Runs before each test, so the providers are up before any gallery opens.
     */
    @Before
    public void startProviders() throws Exception {
        AppProviders.startAll();
    }

    private static ImageActivity open() {
        return Robolectric.buildActivity(ImageActivity.class).setup().get();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so listeners and posted work finish before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A RecyclerView creates view holders only during layout, so the list is measured and laid out
     * at 600 x 800 first. Without that, findViewHolderForAdapterPosition returns null and the tap
     * throws.
     */
    private static void tap(ImageActivity gallery, int position) {
        RecyclerView list = gallery.findViewById(R.id.list_picture);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image).performClick();
    }

    private static void pick(int item) {
        // Clicks the row at that index in the latest alert dialog's list.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    @Test
    public void listsStoredPhotosNewestFirstShowsTheEmptyViewAndOpensTheViewerAtATappedPhoto() {
        ImageActivity gallery = open();
        View empty = gallery.findViewById(R.id.text_empty_gallery);
        RecyclerView list = gallery.findViewById(R.id.list_picture);
        assertEquals(View.VISIBLE, empty.getVisibility());

        // Saved while the gallery is open; the test expects the list and the empty view to update
        // without reopening it.
        StoredPhotos.save(1, 1000, 40, 30);
        StoredPhotos.save(2, 2000, 40, 30);

        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // Item ids follow the first save argument, and rows are ordered by the second argument,
        // largest first: the 2000 photo comes before the 1000 one.
        assertEquals(2L, list.getAdapter().getItemId(0));
        assertEquals(1L, list.getAdapter().getItemId(1));

        tap(gallery, 1);
        Intent viewer = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the tapped photo's id, 1, and its list position, 1.
        assertEquals(1L, viewer.getLongExtra("picture_id", -1));
        assertEquals(1, viewer.getIntExtra("position", -1));
    }

    @Test
    public void selectedPhotosAreExportedTogetherAndThenDeletedTogether() throws Exception {
        PhotoInfo older = StoredPhotos.save(1, 1000, 40, 30);
        PhotoInfo newer = StoredPhotos.save(2, 2000, 40, 30);
        StoredPhotos.save(3, 500, 40, 30);
        ImageActivity gallery = open();

        // In selection mode, taps at positions 0 and 1 select ids 2 and 1; id 3, saved with 500,
        // sits at position 2 and stays unselected.
        gallery.findViewById(R.id.button_select).performClick();
        tap(gallery, 0);
        tap(gallery, 1);
        gallery.findViewById(R.id.save).performClick();
        pick(0); // export to the default path
        File exports = new File(AppPreferences.getDefaultSavePath());
        // Each exported file keeps its photo's file name and bytes.
        assertArrayEquals(Files.readAllBytes(new File(newer.getUrl()).toPath()),
                Files.readAllBytes(new File(exports, new File(newer.getUrl()).getName()).toPath()));
        // Only the two selected photos are exported; the third is left out.
        assertEquals(2, exports.list().length);

        // Selection is started again before the same two photos are deleted.
        gallery.findViewById(R.id.button_select).performClick();
        tap(gallery, 0);
        tap(gallery, 1);
        gallery.findViewById(R.id.trash).performClick();
        // The first item of the delete dialog is picked.
        pick(0);

        // Deleting removes all three files of each photo (filtered, unfiltered and thumbnail) and
        // invalidates its record. Only id 3 stays listed.
        for (PhotoInfo p : new PhotoInfo[]{older, newer}) {
            assertFalse(new File(p.getUrl()).exists());
            assertFalse(new File(p.getUrlNoFilter()).exists());
            assertFalse(new File(p.getThumbnailUrl()).exists());
            assertFalse(p.isValid());
        }
        RecyclerView list = gallery.findViewById(R.id.list_picture);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(3L, list.getAdapter().getItemId(0));
    }

    @Test
    public void oneSelectedPhotoIsSharedAsASingleStream() {
        PhotoInfo photo = StoredPhotos.save(1, 1000, 40, 30);
        ImageActivity gallery = open();

        gallery.findViewById(R.id.button_select).performClick();
        tap(gallery, 0);
        gallery.findViewById(R.id.share).performClick();
        // The shared intent is read from the chooser's EXTRA_INTENT. With one photo selected it is
        // a plain SEND carrying one EXTRA_STREAM.
        Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Only the end of the uri path is checked: it must end with the photo file's name.
        assertTrue(stream.getPath().endsWith(new File(photo.getUrl()).getName()));
    }

    @Test
    public void aPickedImageOpensTheImageEditorAndAPickedVideoIsCopiedForTheVideoEditor() throws Exception {
        ImageActivity gallery = open();
        Uri picked = Uri.parse("content://media/picked/1");
        // The shadow resolver answers reads of this uri with these bytes. A stream can be read
        // only once, so a new one is registered before the second import.
        shadowOf(gallery.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));

        gallery.findViewById(R.id.button_import).performClick();
        // Import item 0 asks for an image and item 1 for a video, as the picker types show.
        pick(0);
        Intent picker = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals("image/*", picker.getType());
        // Hands back the picked uri as the picker would. The image editor then opens on a file
        // holding the picked bytes.
        shadowOf(gallery).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        Intent editor = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ImageFilterActivity.class.getName(), editor.getComponent().getClassName());
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(editor.getStringExtra("image_path")).toPath()));

        shadowOf(gallery.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{4, 5}));
        gallery.findViewById(R.id.button_import).performClick();
        pick(1);
        picker = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals("video/*", picker.getType());
        shadowOf(gallery).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        Intent videoEditor = null;
        // Polls up to 100 times with 20 ms sleeps, about two seconds, draining the looper each
        // time. If the editor never starts, videoEditor stays null and the next line throws.
        for (int i = 0; i < 100 && videoEditor == null; i++) { // the copy runs on its own thread
            Thread.sleep(20);
            idle();
            videoEditor = shadowOf(gallery).getNextStartedActivity();
        }
        assertEquals(VideoFilterActivity.class.getName(), videoEditor.getComponent().getClassName());
        assertArrayEquals(new byte[]{4, 5}, Files.readAllBytes(new File(videoEditor.getStringExtra("video_file")).toPath()));
        // The extra defaults to false here, so true can only come from the gallery setting it.
        assertTrue(videoEditor.getBooleanExtra("reset_unlock", false));
    }
}
