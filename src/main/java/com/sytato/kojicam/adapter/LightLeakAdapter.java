/*
 * Shows LightLeakOverlay entries as tiles and marks one tapped entry through the overlays' isNew
 * and isPro flags. Each bind draws the preview resource, a position label and a background from
 * isNew, may show the slider icon, and attaches a LightLeakClickListener. A tap returns to
 * selectItem, which moves both flags to the tapped overlay, redraws all rows and reports the
 * position to the optional LightLeakSelectListener.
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

import app.filter.effect.LightLeakOverlay;

import java.util.List;

public class LightLeakAdapter extends RecyclerView.Adapter<LightLeakAdapter.EffectViewHolder> {

    private BillingAdActivity activity;
    private List<LightLeakOverlay> items;
    private LightLeakSelectListener selectListener = null;
    /**
     * While true, binding never touches the slider icon's visibility, leaving it as the layout or
     * an earlier bind set it.
     */
    public boolean sliderHidden = true;

    public LightLeakAdapter(BillingAdActivity activity, List<LightLeakOverlay> list) {
        super();
        this.activity = activity;
        this.items = list;
    }

    @Override
    public LightLeakAdapter.EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.list_item_light_leak, parent, false);
        return new LightLeakAdapter.EffectViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LightLeakAdapter.EffectViewHolder holder, final int position) {
        final LightLeakOverlay effect = items.get(position);
        // Position 0 has an empty label; position 4, for example, shows "4".
        if (position == 0) {
            holder.mNameText.setText("");
        } else {
            holder.mNameText.setText("" + position);
        }
        holder.mImage.setImageResource(effect.getPreviewResId());
        holder.mRootLayout.setBackgroundColor(ColorUtil.getIconColor(activity, effect.isNew()));
        // With the slider enabled, the icon shows only for a pro overlay past position 0, so after
        // a tap on position 0 no tile shows it.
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
        holder.mRootLayout.setOnClickListener(new LightLeakClickListener(this, effect, position));
    }

    /**
     * Resets both flags on every overlay before flagging the tapped one, so only it keeps them.
     * notifyDataSetChanged then rebinds every row before the listener hears of the tap.
     */
    public void selectItem(LightLeakOverlay effect, int position, View view) {
        // Reset
        for (LightLeakOverlay item : items) {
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

    public void setSelectListener(LightLeakSelectListener selectListener) {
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

    public interface LightLeakSelectListener {
        void onSelected(int position);
    }

}
