/*
 * Binds the four view fields of DustAdapter.EffectViewHolder to their views in an inflated row.
 * ButterKnife.bind finds this class by the holder's class name plus the _ViewBinding suffix, and
 * each lookup throws if the layout lacks the id.
 */
package com.sytato.kojicam.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chahal.kojican.R;

public class DustAdapter$EffectViewHolder_ViewBinding implements Unbinder {
  public DustAdapter$EffectViewHolder_ViewBinding(DustAdapter.EffectViewHolder target, View source) {
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mRootLayout = Utils.findRequiredView(source, R.id.layout_root, "field 'mRootLayout'");
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mNameText'", TextView.class);
    target.mSliderImage = Utils.findRequiredViewAsType(source, R.id.image_slider, "field 'mSliderImage'", ImageView.class);
  }

  /**
   * Nothing is released here, so the holder keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
