/*
 * Forwards each checked change to the static SettingActivity.onAutoSaveChanged; since it keeps no
 * fields, the single INSTANCE can serve every switch without holding an activity.
 */
package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Shared stateless listener that persists the auto-save toggle.
 */
public final class SettingAutoSaveSwitchListener implements SwitchButton.OnCheckedChangeListener {

    public static final SettingAutoSaveSwitchListener INSTANCE = new SettingAutoSaveSwitchListener();

    private SettingAutoSaveSwitchListener() {
    }

    @Override
    public final void onCheckedChanged(SwitchButton view, boolean isChecked) {
        SettingActivity.onAutoSaveChanged(view, isChecked);
    }
}
