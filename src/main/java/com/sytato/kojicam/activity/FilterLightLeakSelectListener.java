/*
 * Connects the light-leak adapter's selection callback to the filter activity, forwarding the
 * index unchanged, so its range is whatever the adapter reports.
 */
package com.sytato.kojicam.activity;

import com.sytato.kojicam.adapter.LightLeakAdapter;

/**
 * Forwards index-based light leak selections to
 * {@link FilterActivity#onLightLeakSelected(int)}.
 */
public final class FilterLightLeakSelectListener implements LightLeakAdapter.LightLeakSelectListener {

    private final FilterActivity activity;

    public FilterLightLeakSelectListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int index) {
        activity.onLightLeakSelected(index);
    }
}
