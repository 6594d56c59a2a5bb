/*
 * Binds two TextViews at construction and, on each tap, hands them with the tapped view to
 * FilterActivity.selectAllCategory, first then second.
 */
package com.sytato.kojicam.activity;

import android.view.View;
import android.widget.TextView;

public final class FilterAllCategoryClickListener implements View.OnClickListener {
    private final FilterActivity activity;
    private final TextView firstTextView;
    private final TextView secondTextView;

    public FilterAllCategoryClickListener(FilterActivity filterActivity, TextView firstTextView, TextView secondTextView) {
        this.activity = filterActivity;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    public final void onClick(View view) {
        // The argument order must match selectAllCategory's parameters; swapping the two fields
        // would swap the TextViews it receives.
        this.activity.selectAllCategory(this.firstTextView, this.secondTextView, view);
    }
}
