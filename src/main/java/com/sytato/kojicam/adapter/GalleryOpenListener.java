/*
 * Used outside selection mode: a thumbnail tap calls the holder's openPhoto with the photo
 * captured at bind time.
 */
package com.sytato.kojicam.adapter;

import android.view.View;

import model.PhotoInfo;

public final class GalleryOpenListener implements View.OnClickListener {
   private final PhotoGalleryAdapter.PhotoViewHolder holder;
   private final PhotoInfo photo;

   public GalleryOpenListener(PhotoGalleryAdapter.PhotoViewHolder holder, PhotoInfo photo) {
      this.holder = holder;
      this.photo = photo;
   }

   @Override
   public final void onClick(View view) {
      this.holder.openPhoto(this.photo, view);
   }
}
