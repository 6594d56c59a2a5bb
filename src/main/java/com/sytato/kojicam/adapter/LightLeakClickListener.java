/*
 * Sends a tap on a light-leak tile to LightLeakAdapter.selectItem with the overlay and position
 * stored when the row was bound, so the position is not looked up again at click time.
 */
package com.sytato.kojicam.adapter;

import android.view.View;

import app.filter.effect.LightLeakOverlay;

public final class LightLeakClickListener implements View.OnClickListener {
   private final LightLeakAdapter adapter;
   private final LightLeakOverlay effect;
   private final int position;

   public LightLeakClickListener(LightLeakAdapter adapter, LightLeakOverlay effect, int position) {
      this.adapter = adapter;
      this.effect = effect;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      this.adapter.selectItem(this.effect, this.position, view);
   }
}
