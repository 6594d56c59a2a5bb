/*
 * Dialog button listener that passes the dialog and the clicked button index to
 * FilterActivity.onExitConfirmed, which decides what each index means.
 */
package com.sytato.kojicam.activity;

import android.content.DialogInterface;

public final class FilterExitClickListener implements DialogInterface.OnClickListener {
    private final FilterActivity activity;

    public FilterExitClickListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.onExitConfirmed(dialogInterface, which);
    }
}
