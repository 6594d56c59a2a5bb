/*
 * Binds the video preview screen: the VideoView field plus five debounced buttons for close,
 * delete, save, share and edit. The close button calls back, which goes through onBackPressed.
 * Closing with an unsaved video therefore shows the discard dialog just as the system back key
 * does. Every id is required, so a layout missing any of them makes construction throw. unbind
 * leaves the field and listeners in place.
 */
package com.sytato.kojicam.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chahal.kojican.R;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

public class PreviewVideoActivity_ViewBinding implements Unbinder {
  public PreviewVideoActivity_ViewBinding(final PreviewVideoActivity target, View source) {
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.trash, "method 'delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "method 'editVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editVideo();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
