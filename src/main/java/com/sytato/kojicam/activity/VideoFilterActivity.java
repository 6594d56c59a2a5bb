/*
 * Video editing screen built on FilterActivity that reads the video's size and length, builds six
 * effect stages on a background thread, and plays them live over the video through renderPipeline.
 * save exports the same stages in the same relative order to a cache file with VideoExporter on
 * another thread, then opens PreviewVideoActivity with that file. The effect fields are shared
 * between preview and export, and the export receives the clone() or withOverlay results rather
 * than the preview instances. resumeOnResume is set when playback stops for a save, so onResume
 * can restart it afterwards.
 */
package com.sytato.kojicam.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chahal.kojican.R;
import com.sytato.kojicam.util.CameraUtils;
import com.sytato.kojicam.util.PhotoEffects;

import java.io.File;
import java.io.IOException;

import app.filter.effect.AdjustFilter;
import app.filter.effect.AlphaBlendFilter;
import app.filter.effect.ChromaticAberrationFilter;
import app.filter.effect.FilterCategory;
import app.filter.effect.HueOverlayFilter;
import app.filter.effect.HueSaturationOverlayFilter;
import app.filter.effect.LookupFilter;
import me.drakeet.support.toast.ToastCompat;
import app.gl.filter.GlFilter;
import video.core.base.render.export.VideoExporter;

public class VideoFilterActivity extends FilterActivity {
    ImageButton mPlayButton;
    private float videoDuration;
    private boolean resumeOnResume = false;
    private File outputFile;
    private File videoFile;

    private void startPlayback() {
        // The stage order, with adjust first and the lookup filter last, is the order exportVideo
        // adds them, so preview and output apply effects in the same sequence.
        c.a.a.g.a_2 playback = c.a.a.a_2.a(Uri.fromFile(this.videoFile)).a_6(this.adjustEffect).a_6(this.chromaticAberration).a_6(this.dustEffect).a_6(this.lightLeakEffect).a_6(this.dateEffect).a_6(this.filterEffect);
        playback.a(true);
        this.renderPipeline = playback.c(this.mRenderView);
        this.resumeOnResume = false;
        this.mPlayButton.setVisibility(View.GONE);
    }

    private void pausePlayback() {
        // renderPipeline stays null until setupEffects has run on its thread, so a pause that
        // arrives earlier only shows the play button.
        if (renderPipeline != null) {
            ((c.a.a.g.b_2) this.renderPipeline.getStartPoint()).z();
        }
        mPlayButton.setVisibility(View.VISIBLE);
    }

    private void stopPlaybackForSave() {
        if (renderPipeline != null) {
            ((c.a.a.g.b_2) this.renderPipeline.getStartPoint()).A();
        }
        mPlayButton.setVisibility(View.GONE);
        // Marks that playback was stopped for a save, so onResume starts a new playback when the
        // user comes back.
        this.resumeOnResume = true;
    }

    private void stopPlayer() {
        if (renderPipeline != null) {
            ((c.a.a.g.b_2) this.renderPipeline.getStartPoint()).B();
        }
        mPlayButton.setVisibility(View.GONE);
    }

    private void readVideoInfo() {
        c.a.a.f.c.b_2.b_3 info = c.a.a.f.c.b_2.a(videoFile.getAbsolutePath());
        imageWidth = info.b;
        imageHeight = info.c;
        int rotation = info.e;
        // A 90 or 270 degree rotation swaps the dimensions; for example, 1920 by 1080 with
        // rotation 90 becomes 1080 wide and 1920 high.
        if (rotation == 90 || rotation == 270) {
            int width = imageWidth;
            imageWidth = imageHeight;
            imageHeight = width;
        }
        // Dividing by 1000 puts the duration in the same unit that onSaveProgress derives from its
        // timestamps; for example, 12000 becomes 12.0.
        videoDuration = info.d / 1000.0f;
        Log.e("ffff", "video width: " + imageWidth + " height: " + imageHeight + " duration: " + this.videoDuration + " rotation: " + info.e);
    }

    public void hideLoading() {
        this.isBusy = false;
        this.mLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * Runs on the thread started in onCreate and needs imageWidth and imageHeight from
     * readVideoInfo, because the date stamp bitmap and the texel size are built from them.
     */
    public void setupEffects() {
        this.chromaticAberration = new ChromaticAberrationFilter();
        // Index 0 means no effect, and a plain GlFilter fills that slot so the chain always has
        // six stages.
        if (this.lightLeakIndex != 0) {
            this.lightLeakEffect = new HueOverlayFilter(this, this.currentLightLeak.getTextureResId());
            applyLightLeakParams(this.currentLightLeak);
        } else {
            this.lightLeakEffect = new GlFilter();
        }
        if (this.dustIndex != 0) {
            this.dustEffect = new HueSaturationOverlayFilter(this, this.dustItems.get(this.dustIndex).getTextureResId());
            applyDustParams(this.dustItems.get(this.dustIndex));
        } else {
            this.dustEffect = new GlFilter();
        }
        if (this.dateEnabled) {
            this.dateBitmap = PhotoEffects.createDateStampBitmap(this, this.imageWidth, this.imageHeight, this.selectedDate, this.dateSize);
            this.dateEffect = new AlphaBlendFilter(this, 0);
            ((AlphaBlendFilter) this.dateEffect).setBitmaps(this, new Bitmap[]{this.dateBitmap});
        } else {
            this.dateEffect = new GlFilter();
        }
        this.filterEffect = new LookupFilter(this, this.currentFilter.getLookupRes());
        this.adjustEffect = new AdjustFilter();
        this.adjustEffect.setTexelSize(this.imageWidth, this.imageHeight);
        startPlayback();
        // Hiding the loading layout touches views, so it is posted to the UI thread.
        runOnUiThread(new VideoFilterHideLoadingRunnable(this));
    }

    public void onSaveProgress(ProgressDialog progressDialog, long timestamps) {
        // Timestamps are divided by 1e9 to give seconds; for example, 6e9 into a 12.0 second video
        // gives 50 percent. A zero duration skips the update rather than dividing by zero.
        float seconds = timestamps / 1.0E9f;
        if (this.videoDuration > 0.0f) {
            int percent = (int) ((seconds * 100.0f) / this.videoDuration);
            runOnUiThread(new VideoFilterProgressStepRunnable(this, progressDialog, percent));
        }
    }

    public void onPlayClick(View view) {
        if (renderPipeline != null) {
            // When y() reports true, playback pauses and the play button shows; otherwise
            // stopPlayer hides the button.
            if (((c.a.a.g.b_2) this.renderPipeline.getStartPoint()).y()) {
                pausePlayback();
            } else {
                stopPlayer();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reset_unlock extra clears app.flagG before anything else is set up.
        if (getIntent().getBooleanExtra("reset_unlock", false)) {
            app.flagG = false;
        }
        String stringExtra = getIntent().getStringExtra("video_file");
        // Without a video path there is nothing to edit, so the screen shows an error and closes.
        if (stringExtra == null) {
            Toast.makeText(this, R.string.text_an_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        this.videoFile = new File(stringExtra);
        readVideoInfo();
        // A zero width or height cannot size the date stamp bitmap or the texel size, so the
        // screen shows the same error and closes.
        if (imageWidth == 0 || imageHeight == 0) {
            Toast.makeText(this, R.string.text_an_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The date list, filter selection, tabs and categories are set up on the UI thread before
        // the effect thread starts, because setupEffects reads the current filter and date state.
        setupDateList();
        onFilterChanged(FilterCategory.ALL, false);
        populateFilterTabs(this.mCategoryLayout);
        setupCategories();
        new Thread(new VideoFilterSetupEffectsRunnable(this)).start();
        RelativeLayout relativeLayout = findViewById(R.id.click_layout);
        relativeLayout.setVisibility(View.VISIBLE);
        relativeLayout.setOnClickListener(new VideoFilterPlayClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only playback that was stopped for a save is restarted; after an ordinary pause,
        // playback stays paused.
        if (this.resumeOnResume) {
            startPlayback();
        }
    }

    void save() {
        // Without pro status, a current filter whose isActive is true blocks the export, and
        // showIap is opened for that filter instead.
        if (!shouldHideAds() && this.currentFilter.isActive()) {
            ToastCompat.makeText(this, getResources().getString(R.string.text_pls_upgrade_pro), 0).show();
            showIap(this.currentFilter);
            return;
        }
        stopPlaybackForSave();
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.processing));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown only while the activity is not finishing, but the export thread
        // starts either way.
        if (!isFinishing()) {
            progressDialog.show();
        }
        new Thread(new VideoFilterExportRunnable(this, progressDialog)).start();
    }

    public void showSaveProgress(ProgressDialog progressDialog, int progress) {
        // For example, progress 42 gives the processing text followed by " 42%".
        progressDialog.setMessage(getResources().getString(R.string.processing) + " " + progress + "%");
    }

    public void openPreview(ProgressDialog progressDialog) {
        progressDialog.hide();
        Intent intent = new Intent(this, PreviewVideoActivity.class);
        intent.putExtra("video_path", outputFile.getAbsolutePath());
        startActivity(intent);
    }

    public void exportVideo(ProgressDialog progressDialog) {
        try {
            // The file name carries the current time in milliseconds, and any existing file with
            // that name is deleted first.
            this.outputFile = new File(app.getImageCacheDir(), "1998CAM_VIDEO_" + System.currentTimeMillis() + ".mp4");
            if (this.outputFile.exists()) {
                this.outputFile.delete();
            }
            VideoExporter composer = new VideoExporter(this.videoFile.getAbsolutePath());
            // Stages are added in the preview's order; dust, light leak and date are added only
            // when they are real effects rather than GlFilter placeholders.
            composer.a(this.adjustEffect.clone());
            composer.a(this.chromaticAberration.clone());
            if (this.dustEffect instanceof HueSaturationOverlayFilter) {
                composer.a(((HueSaturationOverlayFilter) this.dustEffect).clone());
            }
            if (this.lightLeakEffect instanceof HueOverlayFilter) {
                composer.a(((HueOverlayFilter) this.lightLeakEffect).clone());
            }
            if (this.dateEffect instanceof AlphaBlendFilter) {
                composer.a(((AlphaBlendFilter) this.dateEffect).withOverlay(this.dateBitmap));
            }
            composer.a(this.filterEffect.clone());
            composer.a(new VideoFilterProgressListener(this, progressDialog));
            composer.a(this.outputFile.getAbsolutePath());
            // The preview opens only after every call above returns without an IOException; on
            // failure, the dialog is dismissed and an error is shown.
            runOnUiThread(new VideoFilterOpenPreviewRunnable(this, progressDialog));
        } catch (IOException e) {
            e.printStackTrace();
            progressDialog.dismiss();
            CameraUtils.showError(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_video;
    }
}
