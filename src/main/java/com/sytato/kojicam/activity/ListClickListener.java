package com.sytato.kojicam.activity;

import android.view.View;
import android.widget.TextView;

import app.filter.effect.FilterCategory;

import java.util.List;

/**
 * Tab click handler that selects a filter tab with the list, label and helper captured at
 * construction.
 */
public final class ListClickListener implements View.OnClickListener {

    private final List items;
    private final TextView label;
    private final FilterCategory helper;
    private final BillingAdActivity owner;

    public ListClickListener
            (BillingAdActivity owner, List items, TextView label, FilterCategory helper) {
        this.owner = owner;
        this.items = items;
        this.label = label;
        this.helper = helper;
    }

    @Override
    public final void onClick(View v) {
        // All captured values go to the owner on each click, so later changes to the list are
        // seen.
        owner.selectFilterTab(this.items, this.label, this.helper, v);
    }
}
