/*
 * Plays a recorded video passed in by file path and lets the user delete, save, share or edit it.
 * onCreate validates the path, loads the file into the VideoView, and attaches listener objects
 * that call back into this activity's public methods for preparation, errors and completion. Each
 * action opens a MenuDialog whose choice is routed through a listener class to a matching
 * on...Selected or on...Confirmed method here. videoSaved records whether an export has been
 * started, and back navigation asks before discarding the video while it is false.
 */
package com.sytato.kojicam.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.chahal.kojican.R;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.sytato.kojicam.util.AppPreferences;
import com.sytato.kojicam.util.CameraUtils;
import com.sytato.kojicam.util.ColorUtil;

import java.io.File;
import lib.file.core.io.save.FileSaver;
import ui.menu.dialog.core.MenuDialog;

public class PreviewVideoActivity extends BillingAdActivity {

    private File videoFile;

    /**
     * Assigned by the view binding in onCreate, so every method here assumes ButterKnife.bind has
     * already run.
     */
    VideoView mVideoView;
    /**
     * Set true as soon as an export call is made, without waiting for its result. Once it is true,
     * onBackPressed skips the discard prompt.
     */
    private boolean videoSaved = false;
    /**
     * Counts playback errors over the life of this instance and is never reset on success, so ten
     * failures spread across one session also trigger a recreate.
     */
    private int errorCount;


    private void loadVideo() {
        mVideoView.setVideoURI(Uri.fromFile(videoFile));

        mVideoView.setOnPreparedListener(new PreviewVideoPreparedListener(this));
    }

    public void startVideo() {
        mVideoView.start();
    }


    public void reloadVideo() {
        loadVideo();
    }

    public void restartVideo() {
        mVideoView.restart();
    }

    // Retries loading the video after a delay; recreates the screen on the tenth failure
    public boolean onError(Exception e) {
        errorCount++;
        // Only the exact count 10 recreates. recreate builds a new instance whose counter starts
        // at zero, so retries one second apart begin again.
        if (errorCount == 10) {
            recreate();
        } else {
            mainHandler.postDelayed(new PreviewVideoReloadRunnable(this), 1000L);
        }
        // Returning true marks the error as handled by this listener.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_video);
        ButterKnife.bind(this);

        if (getIntent().getBooleanExtra("reset_unlock", false)) {
            app.flagG = false;
        }

        String name = getIntent().getStringExtra("video_path");
        if (TextUtils.isEmpty(name)) {
            CameraUtils.showError(this);
            finish();
            // Returning here stops the rest of onCreate, which would otherwise use a null
            // videoFile on a screen that is already closing.
            return;
        }

        videoFile = new File(name);
        if (videoFile.exists()) {
            loadVideo();
            mVideoView.setOnErrorListener(new PreviewVideoErrorListener(this));
        } else {
            CameraUtils.showError(this);
            finish();
            return;
        }

        mVideoView.setOnCompletionListener(new PreviewVideoCompletionListener(this));

        startVideo();
    }

    void editVideo() {
        if (!videoFile.exists()) {
            return;
        }

        Intent intent = new Intent(this, VideoFilterActivity.class);
        intent.putExtra("video_file", videoFile.getAbsolutePath());

        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // With an unsaved video, back only opens the dialog and returns. The activity closes later
        // through onDiscardConfirmed, which deletes the file.
        if (!videoSaved) {
            MenuDialog builder = new MenuDialog(this);
            builder.setStyle(app.darkTheme);
            builder.setTitle(getResources().getString(R.string.text_unsaved_video));
            String[] options = new String[]{
                getResources().getString(R.string.discard)
            };

            int[] icons = new int[]{
                R.drawable.ic_trash_black
            };

            builder.setItems(options, icons, new PreviewVideoDiscardConfirmListener(this));
            // The 200 passed to setDuration is kept the same for every dialog in this class.
            builder.setDuration(200);
            builder.show();

            return;
        }

        super.onBackPressed();
    }

    void back() {
        onBackPressed();
    }

    public void onDiscardConfirmed(DialogInterface dialog, int which) {
        // The result of delete is ignored, so the screen closes whether or not the file was
        // removed.
        videoFile.delete();
        finish();
    }

    void delete() {
        MenuDialog builder = new MenuDialog(this);
        builder.setStyle(app.darkTheme);
        builder.setTitle(getResources().getString(R.string.delete_selected_video));

        String[] options = new String[]{
            getResources().getString(R.string.text_delete)
        };

        int[] icons = new int[]{
            R.drawable.ic_trash_black
        };

        builder.setItems(options, icons, new PreviewVideoDeleteConfirmListener(this));
        builder.setDuration(200);
        builder.show();
    }


    public void onDeleteConfirmed(DialogInterface dialog, int which) {
        videoFile.delete();
        finish();
    }

    void save() {
        String savePath = AppPreferences.getDefaultSavePath();

        MenuDialog builder = new MenuDialog(this);
        builder.setStyle(app.darkTheme);
        builder.setTitle(getResources().getString(R.string.save_single_video) + " " + savePath + "/");
        builder.setTitleMultiline(true);

        String[] options = new String[]{
            getResources().getString(R.string.export),
            getResources().getString(R.string.export_to_path)
        };

        int[] icons = new int[]{
            R.drawable.ic_save_black,
            R.drawable.ic_more_black
        };

        builder.setItems(options, icons, new PreviewVideoSaveOptionListener(this, savePath));
        builder.setDuration(200);
        builder.show();
    }

    public void onSaveOptionSelected(String savePath, DialogInterface dialog, int which) {
        // which is the index into options. Index 0 exports straight to the default path. Index 1
        // opens a folder picker, and exporting to a picked folder is done in onExportFinished.
        if (which == 0) {
            ColorUtil.exportVideo(savePath, videoFile.getAbsolutePath(), this, true);
            videoSaved = true;
        } else if (which == 1) {
            FileSaver fileSaver = new FileSaver(this);
            fileSaver.setFilter(true, false);
            fileSaver.setStartPath(savePath);
            fileSaver.setListener(new PreviewVideoSaveListener(this));
            fileSaver.setAllowNewFolder(true);
            fileSaver.build();
            fileSaver.show();
        }
    }

    public void onExportFinished(String newPath, File file) {
        ColorUtil.exportVideo(newPath, videoFile.getAbsolutePath(), this, true);
        videoSaved = true;
    }


    void share() {


        MenuDialog builder = new MenuDialog(this);
        builder.setStyle(app.darkTheme);
        builder.setTitle(getResources().getString(R.string.share_selected_video));

        String[] options = new String[]{
            getResources().getString(R.string.share_to_facebook),
            getResources().getString(R.string.text_others)
        };

        int[] icons = new int[]{
            R.drawable.ic_facebook_black,
            R.drawable.ic_share_black
        };

        builder.setItems(options, icons, new PreviewVideoShareOptionListener(this));
        builder.setDuration(200);
        builder.show();
    }

    public void onShareOptionSelected(DialogInterface dialog, int which) {
        // getUriForFile throws IllegalArgumentException if videoFile lies outside the paths
        // configured for this FileProvider authority. The authority must match the one declared in
        // the manifest.
        Uri uri = FileProvider.getUriForFile(this, "com.sytato.kojicam.provider", videoFile);

        if (which == 0) {
            ColorUtil.shareToFacebook(this, uri);
        } else if (which == 1) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/mp4");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps playback from running while the activity is hidden.
        mVideoView.pause();
    }
}
