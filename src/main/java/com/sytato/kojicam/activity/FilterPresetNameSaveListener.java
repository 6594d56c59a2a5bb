/*
 * Dialog button handler that passes the text field captured at construction, the dialog and the
 * button code to FilterActivity.savePresetName, giving it the field as it stands at click time.
 */
package com.sytato.kojicam.activity;

import android.content.DialogInterface;
import android.widget.EditText;

public final class FilterPresetNameSaveListener implements DialogInterface
        .OnClickListener {

    private final FilterActivity activity;
    private final EditText input;

    public FilterPresetNameSaveListener(FilterActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.savePresetName(input, dialog, which);
    }
}
