/*
 * Forwards a tap on a dust tile to DustAdapter.selectItem with the overlay and position captured
 * when the row was bound, not looked up at click time.
 */
package com.sytato.kojicam.adapter;

import android.view.View;

import app.filter.effect.DustOverlay;

public final class DustClickListener implements View.OnClickListener {
   private final DustAdapter adapter;
   private final DustOverlay effect;
   private final int position;

   public DustClickListener(DustAdapter adapter, DustOverlay effect, int position) {
      this.adapter = adapter;
      this.effect = effect;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      this.adapter.selectItem(this.effect, this.position, view);
   }
}
