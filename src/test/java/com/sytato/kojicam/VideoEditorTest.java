/*
 * Exercises the video editor and the preview screen with a small file in the app's image cache
 * folder. The file's size and duration come from the shadow metadata reader, which returns only
 * what is registered for a data source. The editor tests open VideoFilterActivity with the file
 * path, wait for its loading layer to go, then save and follow the intent it starts. The preview
 * tests build PreviewVideoActivity directly and drive the shadow VideoView's listeners by hand.
 * The failure cases, a file deleted after loading and a path that does not exist, must end with an
 * error toast and no screen started.
 */
package com.sytato.kojicam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;

import com.chahal.kojican.R;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.sytato.kojicam.activity.MyApplication;
import com.sytato.kojicam.activity.PreviewVideoActivity;
import com.sytato.kojicam.activity.VideoFilterActivity;
import com.sytato.kojicam.tools.AppProviders;
import com.sytato.kojicam.tools.Ui;
import com.sytato.kojicam.util.AppPreferences;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/** The video editor exports into the preview; the preview plays, saves, shares, deletes and edits. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditorTest {
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /** A recorded video in the app's video folder, with the size the metadata reader reports. */
    private File video() throws Exception {
        // The cache folder is created first, since the file is written straight into it.
        app.ensureImageCacheDir();
        File file = new File(app.getImageCacheDir(), "1998CAM_VIDEO_1.mp4");
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 1, 2, 3, 4});
        // Metadata is keyed by the same absolute path the screens will open: 320 by 240 pixels,
        // 2000 ms long.
        DataSource source = DataSource.toDataSource(file.getAbsolutePath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        return file;
    }

    private VideoFilterActivity openEditor(File video) {
        VideoFilterActivity editor = Robolectric.buildActivity(VideoFilterActivity.class,
                new Intent(app, VideoFilterActivity.class).putExtra("video_file", video.getPath())).setup().get();
        // The loading layer is looked up before waiting; the editor counts as ready once that
        // layer is GONE.
        View loading = editor.findViewById(R.id.layout_loading);
        Ui.idleUntil(() -> loading.getVisibility() == View.GONE);
        return editor;
    }

    @Test
    public void aFreeFilterIsExportedIntoThePreviewAndALockedOneIsRefused() throws Exception {
        File video = video();
        VideoFilterActivity editor = openEditor(video);

        // Row 2 of the filter list is a free filter and row 12 a locked one, as the rest of this
        // test shows.
        Ui.clickRow(editor.findViewById(R.id.list_filter), 2);
        Ui.click(editor.findViewById(R.id.button_save));
        // The export shows a ProgressDialog, kept so its last message can be checked after the
        // preview starts.
        ProgressDialog progress = (ProgressDialog) ShadowAlertDialog.getLatestDialog();
        Ui.idleUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        // The progress message reaches the processing text followed by 100% before the preview
        // opens.
        assertEquals(editor.getString(R.string.processing) + " 100%", shadowOf(progress).getMessage());
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(PreviewVideoActivity.class.getName(), preview.getComponent().getClassName());
        File output = new File(preview.getStringExtra("video_path"));
        // Under the test, the exported file holds the same bytes as the source.
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(output.toPath()));

        Ui.clickRow(editor.findViewById(R.id.list_filter), 12);
        Ui.click(editor.findViewById(R.id.button_save));
        // A locked filter is refused at once with the upgrade toast.
        assertEquals(editor.getString(R.string.text_pls_upgrade_pro), ShadowToast.getTextOfLatestToast());
        // The pause and a final idle give any export started in the background a chance to start a
        // screen; none may appear.
        Thread.sleep(200);
        Ui.idleUntil(() -> true);
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void thePreviewLoopsSavesToTheChosenFolderSharesDeletesAndEdits() throws Exception {
        // Providers are started because sharing builds a content URI.
        AppProviders.startAll();
        File video = video();
        Intent intent = new Intent(app, PreviewVideoActivity.class).putExtra("video_path", video.getPath());
        PreviewVideoActivity preview = Robolectric.buildActivity(PreviewVideoActivity.class, intent).setup().get();
        VideoView view = preview.findViewById(R.id.video_view);
        ShadowVideoView player = shadowOf(view);
        assertEquals(Uri.fromFile(video).toString(), player.getVideoURIString());
        // Prepared starts playback; completion, called after a seek to the end, must restart at
        // position 0, so the preview loops.
        player.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        view.pause();
        view.seekTo(2000); // at the end
        player.getOnCompletionListener().onCompletion(null);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals(0, view.getCurrentPosition());

        // The folder is made under the stored default save path, where the chooser opens.
        File chosen = new File(AppPreferences.getDefaultSavePath(), "Trips");
        assertTrue(chosen.mkdirs());
        Ui.click(preview.findViewById(R.id.save));
        Ui.clickDialogRow(1); // to a folder of one's choice: the chooser lists "..", "Trips"
        Ui.clickDialogRow(1);
        // The positive button confirms the folder the chooser now shows, Trips, and the video is
        // copied there under its own name.
        Ui.click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(new File(chosen, video.getName()).toPath()));

        Ui.click(preview.findViewById(R.id.share));
        // Row 1 of the share dialog leads to the system chooser wrapping an ACTION_SEND of type
        // video/mp4 that carries a content URI.
        Ui.clickDialogRow(1);
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // Edit reopens the editor with the video's absolute path.
        Ui.click(preview.findViewById(R.id.edit));
        Intent edit = shadowOf(preview).getNextStartedActivity();
        assertEquals(VideoFilterActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), edit.getStringExtra("video_file"));

        Ui.click(preview.findViewById(R.id.trash));
        // Row 0 confirms deletion: the file is removed and the preview closes.
        Ui.clickDialogRow(0);
        assertFalse(video.exists());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void aFailedExportClosesTheProgressWithAMessage() throws Exception {
        File video = video();
        VideoFilterActivity editor = openEditor(video);
        // The file is deleted after the editor has loaded, so only the export step fails.
        assertTrue(video.delete());
        Ui.click(editor.findViewById(R.id.button_save));
        ProgressDialog progress = (ProgressDialog) ShadowAlertDialog.getLatestDialog();
        // The check waits for the progress dialog to close before looking for the error toast.
        Ui.idleUntil(() -> !progress.isShowing());
        assertEquals(editor.getString(R.string.text_an_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void aPreviewOfAMissingVideoClosesWithAMessage() {
        Intent intent = new Intent(app, PreviewVideoActivity.class).putExtra("video_path", "/nowhere/video.mp4");
        PreviewVideoActivity preview = Robolectric.buildActivity(PreviewVideoActivity.class, intent).setup().get();
        assertTrue(preview.isFinishing());
        assertEquals(preview.getString(R.string.text_an_error), ShadowToast.getTextOfLatestToast());
        // No completion listener was set, so a preview that failed to load never loops.
        assertNull(shadowOf((VideoView) preview.findViewById(R.id.video_view)).getOnCompletionListener());
    }
}
