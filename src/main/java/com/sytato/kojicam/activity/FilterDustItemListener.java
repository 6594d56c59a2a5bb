/*
 * Adapts DustAdapter's selection callback to the filter screen by passing the chosen index
 * unchanged to FilterActivity.onDustSelected.
 */
package com.sytato.kojicam.activity;

import com.sytato.kojicam.adapter.DustAdapter;

public final class FilterDustItemListener implements DustAdapter.DustSelectListener {
    private final FilterActivity activity;

    public FilterDustItemListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override
    public final void onSelected(int index) {
        this.activity.onDustSelected(index);
    }
}
