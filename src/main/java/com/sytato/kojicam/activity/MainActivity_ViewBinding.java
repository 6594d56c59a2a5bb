/*
 * Wires MainActivity to its inflated layout. The constructor looks up each required view by
 * resource id inside the source view and stores it in a field of the target. For clickable views
 * it also installs a debounced click listener that calls the matching method on the target. All
 * lookups and listener setup happen at once in the constructor, so the activity's fields can only
 * be used after this binding has been built against the content view. Views are cast to concrete
 * widget types where the field type needs it, and plain View fields skip the cast. unbind does
 * nothing, so fields and listeners stay in place for the activity's lifetime.
 */
package com.sytato.kojicam.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garlavik.ezfilter.core.environment.CameraTextureFitView;

import com.chahal.kojican.R;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.naver.android.view.rotatableview.view.RotatableImageButton;
import com.takwolf.android.aspectratio.AspectRatioLayout;
import com.warkiz.widget.IndicatorSeekBar;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Each findRequiredView call throws an exception, naming the field or method from its
   * description string, when the id is absent from source. A layout missing any of these ids
   * therefore makes the whole binding fail at construction instead of leaving a null field.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    target.mMenuLayout = Utils.findRequiredView(source, R.id.layout_menu, "field 'mMenuLayout'");
    target.mCaptureLayout = Utils.findRequiredView(source, R.id.layout_capture, "field 'mCaptureLayout'");
    target.mModeLayout = Utils.findRequiredView(source, R.id.layout_mode, "field 'mModeLayout'");
    target.mRenderView = Utils.findRequiredViewAsType(source, R.id.render_view, "field 'mRenderView'", CameraTextureFitView.class);
    // One local holds the current view for every id that needs both a field and a click listener,
    // so the cast and the listener refer to the same found view. It is reassigned before each such
    // pair.
    View view;
    view = Utils.findRequiredView(source, R.id.image_gallery, "field 'mGalleryButton' and method 'selectImage'");
    // castView checks the found view against the required class and throws if the layout declares
    // a different widget type for this id.
    target.mGalleryButton = Utils.castView(view, R.id.image_gallery, "field 'mGalleryButton'", RotatableImageButton.class);
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a fast double tap runs selectImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectImage();
      }
    });
    target.mProOnlyLayout = Utils.findRequiredView(source, R.id.layout_pro_only, "field 'mProOnlyLayout'");
    target.mLabProgressBar = Utils.findRequiredViewAsType(source, R.id.lab_progress_bar, "field 'mLabProgressBar'", CircularProgressView.class);
    target.mFlashButton = Utils.findRequiredViewAsType(source, R.id.button_flash, "field 'mFlashButton'", RotatableImageButton.class);
    target.mGridButton = Utils.findRequiredViewAsType(source, R.id.button_grid, "field 'mGridButton'", RotatableImageButton.class);
    view = Utils.findRequiredView(source, R.id.button_ratio, "field 'mRatioButton' and method 'changeAspectRatio'");
    target.mRatioButton = Utils.castView(view, R.id.button_ratio, "field 'mRatioButton'", RotatableImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeAspectRatio();
      }
    });
    target.mFilterList = Utils.findRequiredViewAsType(source, R.id.list_filter, "field 'mFilterList'", RecyclerView.class);
    // capture is the shutter action, and the debounce keeps a double tap from starting two
    // captures back to back.
    view = Utils.findRequiredView(source, R.id.button_capture, "field 'mCaptureButton' and method 'capture'");
    target.mCaptureButton = Utils.castView(view, R.id.button_capture, "field 'mCaptureButton'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.capture();
      }
    });
    // The timer, flash and grid buttons are bound only as fields. Their taps are handled through
    // the surrounding rl_timer, rl_flash and rl_grid containers bound further down.
    target.mTimerButton = Utils.findRequiredViewAsType(source, R.id.button_timer, "field 'mTimerButton'", RotatableImageButton.class);
    target.mAspectRatioLayout = Utils.findRequiredViewAsType(source, R.id.layout_aspect, "field 'mAspectRatioLayout'", AspectRatioLayout.class);
    target.mFilterNameText = Utils.findRequiredViewAsType(source, R.id.text_filter_name, "field 'mFilterNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_lab, "field 'mLabButton' and method 'goToLabs'");
    target.mLabButton = Utils.castView(view, R.id.button_lab, "field 'mLabButton'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToLabs();
      }
    });
    target.mCropLayout = Utils.findRequiredView(source, R.id.layout_crop, "field 'mCropLayout'");
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbar'", IndicatorSeekBar.class);
    target.mSeekbarLayout = Utils.findRequiredView(source, R.id.layout_seekbar, "field 'mSeekbarLayout'");
    view = Utils.findRequiredView(source, R.id.button_star, "field 'mStarButton' and method 'markAsFavorite'");
    target.mStarButton = Utils.castView(view, R.id.button_star, "field 'mStarButton'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.markAsFavorite();
      }
    });
    target.mTmpLayout = Utils.findRequiredViewAsType(source, R.id.layout_tmp, "field 'mTmpLayout'", FrameLayout.class);
    target.mFilterLayout = Utils.findRequiredView(source, R.id.layout_filter, "field 'mFilterLayout'");
    // The photo and video mode labels are separate click targets, each calling its own handler
    // rather than one shared handler with a mode argument.
    view = Utils.findRequiredView(source, R.id.text_photo, "field 'mPhotoButton' and method 'clickPhoto'");
    target.mPhotoButton = Utils.castView(view, R.id.text_photo, "field 'mPhotoButton'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_video, "field 'mVideoButton' and method 'clickVideo'");
    target.mVideoButton = Utils.castView(view, R.id.text_video, "field 'mVideoButton'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickVideo();
      }
    });
    target.mRecordingLayout = Utils.findRequiredViewAsType(source, R.id.layout_recording, "field 'mRecordingLayout'", RelativeLayout.class);
    target.mRecordingTimerText = Utils.findRequiredViewAsType(source, R.id.text_recording_timer, "field 'mRecordingTimerText'", TextView.class);
    target.mRedDotImage = Utils.findRequiredViewAsType(source, R.id.image_red_dot, "field 'mRedDotImage'", ImageView.class);
    target.mLockVideoImage = Utils.findRequiredViewAsType(source, R.id.image_lock_video, "field 'mLockVideoImage'", ImageView.class);
    // The settings id is bound to the field named mMoreButton. Because the field name and the id
    // differ, search by R.id.settings when tracing this button in the layout.
    view = Utils.findRequiredView(source, R.id.settings, "field 'mMoreButton' and method 'showSettingPopupWindow'");
    target.mMoreButton = Utils.castView(view, R.id.settings, "field 'mMoreButton'", RotatableImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSettingPopupWindow();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_switch_camera, "field 'mSwitchCameraButton' and method 'switchCamera'");
    target.mSwitchCameraButton = Utils.castView(view, R.id.button_switch_camera, "field 'mSwitchCameraButton'", RotatableImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchCamera();
      }
    });
    target.mCategoryLayout = Utils.findRequiredViewAsType(source, R.id.layout_category, "field 'mCategoryLayout'", LinearLayout.class);
    target.mFilterText = Utils.findRequiredViewAsType(source, R.id.text_filter, "field 'mFilterText'", TextView.class);
    target.mLockText = Utils.findRequiredViewAsType(source, R.id.text_lock, "field 'mLockText'", TextView.class);
    // The exposure and zoom seekbars are platform SeekBar types, unlike mSeekbar, which is an
    // IndicatorSeekBar, so code reading them uses the platform SeekBar API.
    target.mExposureSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar_exposure, "field 'mExposureSeekbar'", SeekBar.class);
    target.mZoomSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar_zoom, "field 'mZoomSeekbar'", SeekBar.class);
    target.mFilterButton = Utils.findRequiredViewAsType(source, R.id.button_filter, "field 'mFilterButton'", RotatableImageButton.class);
    // From here on, ids are bound only for their click handlers and no field is set, so the
    // activity cannot reach these views through fields. The description strings therefore name
    // just the method.
    view = Utils.findRequiredView(source, R.id.rl_filter, "method 'showHideLayoutFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHideLayoutFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_hide_seekbar, "method 'hideSeekbar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideSeekbar();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_hide_filter, "method 'hideFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_timer, "method 'timerCapture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.timerCapture();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_flash, "method 'turnOnOffFlash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.turnOnOffFlash();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_grid, "method 'turnOnOffGrid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.turnOnOffGrid();
      }
    });
    // upgradeToPro is bound unconditionally, so the layout must contain button_upgrade_pro as
    // well.
    view = Utils.findRequiredView(source, R.id.button_upgrade_pro, "method 'upgradeToPro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upgradeToPro();
      }
    });
  }

  /**
   * Empty: listeners are not cleared and the target's fields are not nulled, so the activity still
   * references its views after unbind.
   */
  @Override
  public void unbind() {
  }
}
