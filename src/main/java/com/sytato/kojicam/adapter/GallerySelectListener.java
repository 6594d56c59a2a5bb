/*
 * Used in selection mode: a thumbnail tap calls the holder's selectPhoto with the photo captured
 * at bind time, which flips its selected icons.
 */
package com.sytato.kojicam.adapter;

import android.view.View;

import model.PhotoInfo;

public final class GallerySelectListener implements View.OnClickListener {
   private final PhotoGalleryAdapter.PhotoViewHolder holder;
   private final PhotoInfo photo;

   public GallerySelectListener(PhotoGalleryAdapter.PhotoViewHolder holder, PhotoInfo photo) {
      this.holder = holder;
      this.photo = photo;
   }

   @Override
   public final void onClick(View view) {
      this.holder.selectPhoto(this.photo, view);
   }
}
