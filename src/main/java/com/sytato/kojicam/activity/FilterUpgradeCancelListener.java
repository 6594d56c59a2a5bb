/*
 * Shared stateless listener for an upgrade dialog's button: the single static instance calls a
 * static activity method, so it holds no activity reference and can be reused.
 */
package com.sytato.kojicam.activity;

import android.content.DialogInterface;

/**
 * Forwards dialog button clicks to
 * {@link FilterActivity#cancelUpgradeDialog(DialogInterface, int)}.
 */
public final class FilterUpgradeCancelListener implements DialogInterface.OnClickListener {

    public static final FilterUpgradeCancelListener INSTANCE = new FilterUpgradeCancelListener();

    private FilterUpgradeCancelListener() {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FilterActivity.cancelUpgradeDialog(dialog, which);
    }
}
