/*
 * Shows saved EditItem presets as tiles with a title and an image Picasso loads from the preset's
 * file, and tracks one chosen preset through each item's isSelected flag. A tap goes through
 * PresetClickListener into selectItem, which moves the flag to the tapped preset, redraws all rows
 * and then reports the position to the optional PresetSelectListener.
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
import com.squareup.picasso.Picasso;

import model.EditItem;

import java.io.File;
import java.util.List;

public class PresetAdapter extends RecyclerView.Adapter<PresetAdapter.PresetViewHolder> {

    private BillingAdActivity activity;
    private List<EditItem> items;
    private PresetSelectListener selectListener = null;

    public PresetAdapter(BillingAdActivity activity, List<EditItem> list) {
        super();
        this.activity = activity;
        this.items = list;
    }

    @Override
    public PresetAdapter.PresetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.list_item_preset, parent, false);
        return new PresetAdapter.PresetViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PresetAdapter.PresetViewHolder holder, final int position) {
        final EditItem preset = items.get(position);
        holder.mNameText.setText(preset.getTitle());
        Picasso.get()
                .load(new File(preset.getFilePath()))
                .into(holder.mImage);
        // The background color comes from isSelected, which after a tap is true only for the
        // tapped preset.
        holder.mRootLayout.setBackgroundColor(ColorUtil.getIconColor(activity, preset.isSelected()));
        holder.mRootLayout.setOnClickListener(new PresetClickListener(this, preset, position));
    }

    /**
     * Clears isSelected on every preset before setting it on the tapped one, so only it keeps the
     * flag. The redraw follows so rows bind the new state, and the listener hears last.
     */
    public void selectItem(EditItem preset, int position, View view) {
        // Reset
        for (EditItem item : items) {
            item.setSelected(false);
        }

        preset.setSelected(true);
        notifyDataSetChanged();

        // Until setSelectListener is called, a tap only changes the flags and redraws.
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

    public void setSelectListener(PresetSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    class PresetViewHolder extends RecyclerView.ViewHolder {
        View mRootLayout;
        ImageView mImage;
        TextView mNameText;

        public PresetViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface PresetSelectListener {
        void onSelected(int position);
    }
}
