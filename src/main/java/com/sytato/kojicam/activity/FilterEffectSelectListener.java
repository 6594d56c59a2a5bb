/*
 * Adapts FilterAdapter's selection callback, passing the selected index straight through,
 * unchecked, to FilterActivity.onFilterSelected on the captured activity.
 */
package com.sytato.kojicam.activity;

import com.sytato.kojicam.adapter.FilterAdapter;

public final class FilterEffectSelectListener implements FilterAdapter.FilterSelectListener {
    private final FilterActivity activity;

    public FilterEffectSelectListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override
    public final void onSelected(int index) {
        this.activity.onFilterSelected(index);
    }
}
