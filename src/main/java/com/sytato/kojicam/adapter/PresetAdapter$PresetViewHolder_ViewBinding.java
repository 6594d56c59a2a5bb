/*
 * Fills the three view fields of PresetAdapter.PresetViewHolder from an inflated preset row.
 * ButterKnife.bind finds this class by the holder's class name with the _ViewBinding suffix, and a
 * missing id makes the lookup throw.
 */
package com.sytato.kojicam.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chahal.kojican.R;

public class PresetAdapter$PresetViewHolder_ViewBinding implements Unbinder {
  public PresetAdapter$PresetViewHolder_ViewBinding(PresetAdapter.PresetViewHolder target,
      View source) {
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mRootLayout = Utils.findRequiredView(source, R.id.layout_root, "field 'mRootLayout'");
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mNameText'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
