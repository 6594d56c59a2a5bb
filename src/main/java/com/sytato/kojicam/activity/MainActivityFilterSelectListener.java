/*
 * Joins the filter adapter's selection callback to the main activity, forwarding the selected
 * index unchanged with no range check here.
 */
package com.sytato.kojicam.activity;

import com.sytato.kojicam.adapter.FilterAdapter;

/**
 * Forwards index-based filter selections to
 * {@link MainActivity#onFilterSelected(int)}.
 */
public final class MainActivityFilterSelectListener implements FilterAdapter.FilterSelectListener {

    private final MainActivity activity;

    public MainActivityFilterSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int index) {
        activity.onFilterSelected(index);
    }
}
