/*
 * Feeds a Realm collection of photos into a thumbnail grid that either opens a photo or reports it
 * for selection. The super call turns on auto-update, so RealmRecyclerViewAdapter refreshes the
 * rows when the collection changes. Each bind loads the thumbnail with Picasso, names it by photo
 * id for a shared-element transition, shows the selected overlay when the photo is in the caller's
 * selectedPhotos list, and attaches a listener for the current mode. The listener calls back into
 * selectPhoto or openPhoto, which reopen the Realm if needed before calling the callbacks.
 */
package com.sytato.kojicam.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chahal.kojican.R;
import com.sytato.kojicam.activity.MyApplication;
import com.sytato.kojicam.util.AppPreferences;
import com.sytato.kojicam.util.ImageCallback;
import com.sytato.kojicam.util.PhotoOpenListener;
import com.squareup.picasso.Picasso;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import model.PhotoInfo;

import java.io.File;
import java.util.List;

public class PhotoGalleryAdapter extends RealmRecyclerViewAdapter<PhotoInfo, PhotoGalleryAdapter.PhotoViewHolder> {
    private final Context context;
    private final PhotoOpenListener openListener;
    private final ImageCallback selectListener;
    /**
     * Owned by the caller and only read here, for contains checks.
     */
    private final List<PhotoInfo> selectedPhotos;
    /** Selection mode enabled */
    private boolean selectionMode;
    /**
     * Read once from MyApplication in the constructor; it picks the placeholder drawable for every
     * thumbnail.
     */
    boolean darkTheme;

    public PhotoGalleryAdapter(AppCompatActivity activity,
        OrderedRealmCollection<PhotoInfo> photos, List<PhotoInfo> selectedPhotos,
        PhotoOpenListener openListener, ImageCallback selectListener) {

        // AUTO UPDATE = true
        super(photos, true);
        context = activity;
        this.selectListener = selectListener;
        this.selectedPhotos = selectedPhotos;
        this.openListener = openListener;
        darkTheme = ((MyApplication)activity.getApplication()).darkTheme;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /** {@inheritDoc} */
    @Override
    public void onBindViewHolder(PhotoViewHolder viewHolder, int index) {
        viewHolder.bindPhoto(context, getItem(index));
    }

    /** {@inheritDoc} */
    @Override
    public long getItemId(int index) {
        // Ids follow the photo's id rather than its position.
        return getItem(index).getPhotoId();
    }

    /** {@inheritDoc} */
    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int index) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_picture, viewGroup, false);

        return new PhotoViewHolder(itemView);
    }

    /** Set selection mode */
    public void setSelectionMode(boolean multi) {
        // No redraw is requested here. A row picks up the new mode only when it is next bound,
        // since bindPhoto chooses its click listener.
        selectionMode = multi;
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageView selectedIcon;
        public final View transparentOverlay;

        PhotoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image);
            selectedIcon = itemView.findViewById(R.id.selected);
            transparentOverlay = itemView.findViewById(R.id.view_transparent);
        }

        void bindPhoto(final Context context, final PhotoInfo photo) {
            // The thumbnail loads from getBestThumbnail, while the pager page loads from getUrl.
            final File imgFile = new File(photo.getBestThumbnail());
            Uri imageUri = Uri.fromFile(imgFile);

            Picasso
                .get()
                .load(imageUri)
                .placeholder(darkTheme? R.drawable.placeholder: R.drawable.placeholder_white)
                .into(thumbnail);

            // This id string is also the transition name PhotoPagerAdapter gives its page, which
            // pairs this thumbnail with that page; it is also stored as the view's tag.
            ViewCompat.setTransitionName(thumbnail, String.valueOf(photo.getPhotoId()));
            thumbnail.setTag(String.valueOf(photo.getPhotoId()));
            if (!selectedPhotos.contains(photo)) {
                selectedIcon.setVisibility(View.GONE);
                transparentOverlay.setVisibility(View.GONE);
            } else {
                selectedIcon.setVisibility(View.VISIBLE);
                transparentOverlay.setVisibility(View.VISIBLE);
            }

            // Each mode attaches a listener only when its callback is non-null; with a null
            // callback, no new listener is set on this bind.
            if (selectionMode) {
                if (selectListener != null) {
                    thumbnail.setOnClickListener(new GallerySelectListener(this, photo));
                }
            } else {
                if (openListener != null) {
                    thumbnail.setOnClickListener(new GalleryOpenListener(this, photo));
                }
            }
        }

        public void openPhoto(PhotoInfo photo, View view) {
            // The Realm is reopened if it is closed before the photo is handed on.
            if (!AppPreferences.getRealmManager().isOpen()) {
                AppPreferences.getRealmManager().reopen();
            }
            // Passes the holder's current adapter position, which is RecyclerView.NO_POSITION (-1)
            // for a row being removed, plus the thumbnail view.
            openListener.onItemClick(getAdapterPosition(), photo, thumbnail);
        }

        public void selectPhoto(PhotoInfo photo, View view) {
            if (!AppPreferences.getRealmManager().isOpen()) {
                AppPreferences.getRealmManager().reopen();
            }
            // The icons show the reverse of the photo's current membership, so a photo already in
            // selectedPhotos is drawn unselected before onResult runs. The list itself is not
            // changed here.
            if (selectedPhotos.contains(photo)) {
                selectedIcon.setVisibility(View.GONE);
                transparentOverlay.setVisibility(View.GONE);
            } else {
                selectedIcon.setVisibility(View.VISIBLE);
                transparentOverlay.setVisibility(View.VISIBLE);
            }
            selectListener.onResult(photo);
        }
    }
}
