/*
 * Binds the five view fields of FilterAdapter.EffectViewHolder to the views of an inflated filter
 * row. ButterKnife.bind reaches this class through the holder's class name with the _ViewBinding
 * suffix. Every lookup is required, so a row missing any of these ids fails to bind.
 */
package com.sytato.kojicam.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chahal.kojican.R;

public class FilterAdapter$EffectViewHolder_ViewBinding implements Unbinder {
  public FilterAdapter$EffectViewHolder_ViewBinding(FilterAdapter.EffectViewHolder target, View source) {
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mNameText'", TextView.class);
    target.mRootLayout = Utils.findRequiredView(source, R.id.layout_root, "field 'mRootLayout'");
    target.mCheckImage = Utils.findRequiredViewAsType(source, R.id.image_check, "field 'mCheckImage'", ImageView.class);
    target.mLockedImage = Utils.findRequiredViewAsType(source, R.id.image_locked, "field 'mLockedImage'", ImageView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
