/*
 * Binds one adjustment type to a click listener, and each click forwards that fixed type together
 * with the clicked view, so separate instances can carry different types to the same activity
 * method.
 */
package com.sytato.kojicam.activity;

import android.view.View;

import app.filter.effect.AdjustType;

/**
 * Forwards clicks to
 * {@link FilterActivity#toggleAdjust(AdjustType, View)}.
 */
public final class FilterAdjustToggleClickListener implements View.OnClickListener {

    private final FilterActivity activity;
    private final AdjustType item;

    public FilterAdjustToggleClickListener(FilterActivity activity,
                                    AdjustType item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        activity.toggleAdjust(item, view);
    }
}
