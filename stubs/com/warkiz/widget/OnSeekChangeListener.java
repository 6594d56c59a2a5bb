// Stand-in for IndicatorSeekBar (com.warkiz.widget, not served): its change listener. a and b keep the
// callers' obfuscated names: a = touch started, b = touch stopped.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void a(IndicatorSeekBar seekBar);

    void b(IndicatorSeekBar seekBar);
}
