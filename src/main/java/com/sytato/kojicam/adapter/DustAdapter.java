/*
 * Shows DustOverlay entries as tiles and marks one tapped entry through the overlays' own flags.
 * Each bind draws the preview, a position label and a background from isNew, and attaches a
 * DustClickListener. A tap returns to selectItem, which moves both flags to the tapped overlay,
 * redraws all rows and reports the position to the optional DustSelectListener.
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

import app.filter.effect.DustOverlay;

import java.util.List;

public class DustAdapter extends RecyclerView.Adapter<DustAdapter.EffectViewHolder> {

    private BillingAdActivity activity;
    private List<DustOverlay> items;
    private DustSelectListener selectListener = null;
    /**
     * While true, binding never touches the slider icon's visibility, so it stays as the layout or
     * an earlier bind left it.
     */
    public boolean sliderHidden = true;

    public DustAdapter(BillingAdActivity activity, List<DustOverlay> list) {
        super();
        this.activity = activity;
        this.items = list;
    }

    @Override
    public DustAdapter.EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.list_item_light_leak, parent, false);
        return new DustAdapter.EffectViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DustAdapter.EffectViewHolder holder, final int position) {

        final DustOverlay effect = items.get(position);
        // The first entry gets no label; every other entry shows its position, so position 3 reads
        // "3".
        if (position == 0) {
            holder.mNameText.setText("");
        } else {
            holder.mNameText.setText("" + position);
        }
        holder.mImage.setImageResource(effect.getPreviewResId());
        holder.mRootLayout.setBackgroundColor(ColorUtil.getIconColor(activity, effect.isNew()));

        // With the slider enabled, the icon shows only on a pro overlay past position 0. After a
        // tap on position 2 only that tile shows it, and after a tap on position 0 no tile does.
        if (!sliderHidden) {
            if (effect.isPro()) {
                if (position > 0) {
                    holder.mSliderImage.setVisibility(View.VISIBLE);
                } else {
                    holder.mSliderImage.setVisibility(View.GONE);
                }
            } else {
                holder.mSliderImage.setVisibility(View.GONE);
            }
        }
        holder.mRootLayout.setOnClickListener(new DustClickListener(this, effect, position));
    }

    /**
     * Clears both flags on every overlay before setting them on the tapped one, so only it keeps
     * them. The redraw comes after the flag changes so each row binds the new state, and the
     * listener is told last.
     */
    public void selectItem(DustOverlay effect, int position, View view) {
        // Reset
        for (DustOverlay item : items) {
            item.setNew(false);
            item.setPro(false);
        }

        effect.setNew(true);
        if (!effect.isPro()) {
            effect.setPro(true);
        }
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

    public void setSelectListener(DustSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    class EffectViewHolder extends RecyclerView.ViewHolder {
        View mRootLayout;
        ImageView mImage;
        ImageView mSliderImage;
        TextView mNameText;

        public EffectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface DustSelectListener {
        void onSelected(int position);
    }
}
