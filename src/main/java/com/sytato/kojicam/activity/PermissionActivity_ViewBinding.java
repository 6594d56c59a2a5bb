/*
 * Binds the permission screen's two buttons to their handlers: one requests permissions and the
 * other opens the app's system settings page. Both clicks are debounced. Both ids must exist in
 * the layout or construction throws. unbind releases nothing.
 */
package com.sytato.kojicam.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chahal.kojican.R;

public class PermissionActivity_ViewBinding implements Unbinder {
  public PermissionActivity_ViewBinding(final PermissionActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.button_permission, "method 'grantPermission'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.grantPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_open_settings, "method 'openSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openSettings();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
