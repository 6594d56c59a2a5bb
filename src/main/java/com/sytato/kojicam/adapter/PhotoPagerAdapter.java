/*
 * Pages through a list of photos with one zoomable PhotoView each, loaded from the photo's file by
 * Picasso. Each page gets the photo id as its transition name, and both load outcomes resume the
 * activity's postponed enter transition, so it starts whether or not the image loads. viewCache
 * holds only the pages currently instantiated: instantiateItem fills it, destroyItem empties it,
 * and getViewAt reads it. refreshPhotos together with POSITION_NONE makes the pager drop and
 * rebuild every page.
 */
package com.sytato.kojicam.adapter;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {
    private AppCompatActivity activity;
    private ArrayList<PhotoInfo> photos;
    SparseArray<View> viewCache;

    public PhotoPagerAdapter(AppCompatActivity activity, ArrayList<PhotoInfo> list) {
        super();
        this.activity = activity;
        this.photos = list;
        // Sized to the list, so the list must be non-null here.
        viewCache = new SparseArray<View>(list.size());
    }

    /** Returns the page view cached for the given position, or null. */
    public View getViewAt(int position) {
        // Null for any page not currently instantiated, including pages destroyed after scrolling
        // away.
        return viewCache.get(position);
    }

    /** {@inheritDoc} */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        viewCache.remove(position);
        container.removeView((View)object);
    }

    /** {@inheritDoc} */
    @Override
    public int getCount() {
        return photos.size();
    }

    /** {@inheritDoc} */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final PhotoInfo photo = photos.get(position);

        final PhotoView photoView = new PhotoView(activity);

        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Matches the transition name the gallery thumbnail for the same photo receives.
        ViewCompat.setTransitionName(photoView, String.valueOf(photo.getPhotoId()));
        File imgFile = new File(photo.getUrl());
        Picasso
            .get()
            .load(imgFile)
            .noFade()
            .fit()
            .centerInside()
            .into(photoView, new Callback() {
                /**
                 * {@inheritDoc}
                 */
                @Override
                public void onSuccess() {
                    ActivityCompat.startPostponedEnterTransition(activity);
                }

                /**
                 * {@inheritDoc}
                 */
                @Override
                public void onError(Exception e) {
                    ActivityCompat.startPostponedEnterTransition(activity);
                }
            });
        viewCache.put(position, photoView);
        container.addView(photoView);
        // The view itself is the page key, which isViewFromObject compares against.
        return photoView;
    }

    /**
     * Reloads every page: the editor overwrites a photo at the same path, so Picasso's cached copy
     * is dropped too.
     */
    public void refreshPhotos() {
        // Emptied first; the pages the notify destroys would also remove their own entries.
        viewCache.clear();
        for (PhotoInfo photo : photos) {
            Picasso.get().invalidate(new File(photo.getUrl()));
        }
        notifyDataSetChanged();
    }

    // Every page is rebuilt on notifyDataSetChanged, as the list may have changed under it.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null saves nothing, and restoreState ignores what it gets, so pages are
        // rebuilt from the list after a restore.
        return null;
    }
}
