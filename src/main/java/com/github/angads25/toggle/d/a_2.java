/*
 * Callback interface whose one method takes a LabeledSwitch and a boolean isOn.
 */
package com.github.angads25.toggle.d;

import com.github.angads25.toggle.LabeledSwitch;

public interface a_2 {
    void a(LabeledSwitch toggleableView, boolean isOn);
}
