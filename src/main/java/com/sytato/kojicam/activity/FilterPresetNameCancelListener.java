/*
 * Stateless dialog listener shared through one static instance; the private constructor prevents
 * further instances, and each click calls a static activity method, so no activity reference is
 * held.
 */
package com.sytato.kojicam.activity;

import android.content.DialogInterface;

/**
 * Forwards dialog button clicks to
 * {@link FilterActivity#cancelPresetNameDialog(DialogInterface, int)}.
 */
public final class FilterPresetNameCancelListener implements DialogInterface.OnClickListener {

    public static final FilterPresetNameCancelListener INSTANCE = new FilterPresetNameCancelListener();

    private FilterPresetNameCancelListener() {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FilterActivity.cancelPresetNameDialog(dialog, which);
    }
}
