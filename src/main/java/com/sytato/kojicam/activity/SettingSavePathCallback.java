/*
 * FileSaver callback that passes the captured TextView, the returned string and the chosen File to
 * the static SettingActivity.onSavePathChosen.
 */
package com.sytato.kojicam.activity;

import android.widget.TextView;

import java.io.File;

public final class SettingSavePathCallback implements lib.file.core.io.save.FileSaver.FileSavedListener {
    private final TextView textView;

    public SettingSavePathCallback(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onFileSaved(String str, File file) {
        SettingActivity.onSavePathChosen(this.textView, str, file);
    }
}
