/*
 * Shows EffectType filters as tiles with a code label, preview bitmap, lock icon and check mark,
 * and tracks one chosen filter through its isLocked and isApplied flags. A tap goes through
 * FilterClickListener into selectItem, which moves both flags to the tapped filter, redraws every
 * row and reports the position to the optional FilterSelectListener. The lock icon also depends on
 * the activity's shouldHideAds answer at bind time.
 */
package com.sytato.kojicam.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chahal.kojican.R;
import com.sytato.kojicam.activity.BillingAdActivity;
import com.sytato.kojicam.util.ColorUtil;

import app.filter.effect.EffectType;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.EffectViewHolder> {

    private BillingAdActivity activity;
    private List<EffectType> items;
    private FilterSelectListener selectListener = null;
    public boolean sliderHidden;

    public FilterAdapter(BillingAdActivity activity, List<EffectType> list) {
        super();
        this.activity = activity;
        this.items = list;
    }

    @Override
    public FilterAdapter.EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View photoView = LayoutInflater.from(activity).inflate(R.layout.list_item_filter, parent, false);
        return new FilterAdapter.EffectViewHolder(photoView);
    }

    @Override
    public void onBindViewHolder(FilterAdapter.EffectViewHolder holder, final int position) {
        EffectType effectType = items.get(position);
        holder.mNameText.setText(effectType.getCode());
        // Hidden first because the check branch below runs only for positive effect ids, so
        // filters with id 0 or less never show it.
        holder.mCheckImage.setVisibility(View.GONE);

        // Show the preview bitmap unless it was recycled
        if (effectType.getCopyBitmap() != null && !effectType.getCopyBitmap().isRecycled()) {
            holder.mImageView.setImageBitmap(effectType.getCopyBitmap());
        }

        // The lock icon shows for active filters only while shouldHideAds is false; both branches
        // set the same background, chosen from isLocked.
        if (effectType.isActive() && !activity.shouldHideAds()) {
            holder.mLockedImage.setVisibility(View.VISIBLE);
            holder.mRootLayout.setBackgroundColor(ColorUtil.getIconColor(activity, effectType.isLocked()));
        } else {
            holder.mLockedImage.setVisibility(View.GONE);
            holder.mRootLayout.setBackgroundColor(ColorUtil.getIconColor(activity, effectType.isLocked()));
        }

        if (effectType.getEffectId() > 0) {
            // After a tap, only the tapped filter has isApplied set, so only its row can show the
            // check, and only if its id is positive.
            if (effectType.isApplied()) {
                holder.mCheckImage.setVisibility(View.VISIBLE);
            } else {
                holder.mCheckImage.setVisibility(View.GONE);
            }
        }

        holder.mRootLayout.setOnClickListener(new FilterClickListener(this, effectType, position));
    }

    /**
     * Clears isLocked and isApplied on every filter, then sets both on the tapped one. The redraw
     * follows so each row binds the new flags, and the listener is told last.
     */
    public void selectItem(EffectType effectType, int position, View view) {
        // Reset
        for (EffectType item : items) {
            item.setLocked(false);
            item.setApplied(false);
        }

        effectType.setLocked(true);
        effectType.setApplied(true);
        notifyDataSetChanged();
        if (selectListener != null) {
            selectListener.onSelected(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setSelectListener(FilterSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    class EffectViewHolder extends RecyclerView.ViewHolder {
        View mRootLayout;
        ImageView mImageView;
        ImageView mCheckImage;
        ImageView mLockedImage;
        TextView mNameText;

        public EffectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface FilterSelectListener {
        void onSelected(int position);
    }
}
