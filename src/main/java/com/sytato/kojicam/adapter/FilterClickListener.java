/*
 * Passes a tap on a filter tile to FilterAdapter.selectItem, carrying the filter and the position
 * fixed when FilterAdapter bound the row.
 */
package com.sytato.kojicam.adapter;

import android.view.View;

import app.filter.effect.EffectType;

public final class FilterClickListener implements View.OnClickListener {
   private final FilterAdapter adapter;
   private final EffectType effect;
   private final int position;

   public FilterClickListener(FilterAdapter adapter, EffectType effect, int position) {
      this.adapter = adapter;
      this.effect = effect;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      this.adapter.selectItem(this.effect, this.position, view);
   }
}
