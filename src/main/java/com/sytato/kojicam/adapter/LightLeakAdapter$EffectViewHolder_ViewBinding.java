/*
 * Fills the four view fields of LightLeakAdapter.EffectViewHolder from an inflated light-leak row.
 * ButterKnife.bind locates this class by the holder's class name with the _ViewBinding suffix, and
 * each lookup fails if the id is absent.
 */
package com.sytato.kojicam.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chahal.kojican.R;

public class LightLeakAdapter$EffectViewHolder_ViewBinding implements Unbinder {
  public LightLeakAdapter$EffectViewHolder_ViewBinding(LightLeakAdapter.EffectViewHolder target,
      View source) {
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mRootLayout = Utils.findRequiredView(source, R.id.layout_root, "field 'mRootLayout'");
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mNameText'", TextView.class);
    target.mSliderImage = Utils.findRequiredViewAsType(source, R.id.image_slider, "field 'mSliderImage'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
