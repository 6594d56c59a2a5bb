/*
 * Routes touch events from a view to the filter activity; the boolean the activity returns goes
 * back to Android, where true consumes the event and false lets it propagate.
 */
package com.sytato.kojicam.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dispatches touch events to
 * {@link FilterActivity#onAdjustTouch(View, MotionEvent)}.
 */
public final class FilterOriginalTouchListener implements View.OnTouchListener {

    private final FilterActivity activity;

    public FilterOriginalTouchListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.onAdjustTouch(v, event);
    }
}
