/*
 * Hands a tap on a preset tile to PresetAdapter.selectItem with the preset and its position as
 * they were when the row was bound.
 */
package com.sytato.kojicam.adapter;

import android.view.View;

import model.EditItem;

public final class PresetClickListener implements View.OnClickListener {
   private final PresetAdapter adapter;
   private final EditItem preset;
   private final int position;

   public PresetClickListener(PresetAdapter adapter, EditItem preset, int position) {
      this.adapter = adapter;
      this.preset = preset;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      this.adapter.selectItem(this.preset, this.position, view);
   }
}
