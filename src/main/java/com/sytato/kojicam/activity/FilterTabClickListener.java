package com.sytato.kojicam.activity;

import android.view.View;
import android.widget.TextView;

import app.filter.effect.FilterCategory;

import java.util.List;

/**
 * Tab click handler that selects a filter tab with the list, tab and category captured at
 * construction.
 */
public final class FilterTabClickListener implements View.OnClickListener {

    /**
     * The clicked view is not captured; onClick passes the view the framework reports, next to the
     * captured tab.
     */
    private final List tabs;
    private final TextView tab;
    private final FilterCategory category;
    private final BillingAdActivity owner;

    public FilterTabClickListener
            (BillingAdActivity owner, List tabs, TextView tab, FilterCategory category) {
        this.owner = owner;
        this.tabs = tabs;
        this.tab = tab;
        this.category = category;
    }

    @Override
    public final void onClick(View v) {
        // All captured values go to the owner on each click, so later changes to the list are
        // seen.
        owner.selectFilterTab(this.tabs, this.tab, this.category, v);
    }
}
