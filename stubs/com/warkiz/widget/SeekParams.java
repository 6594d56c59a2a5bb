// Stand-in for IndicatorSeekBar (com.warkiz.widget, not served): the values handed to the listener; the
// progress keeps its obfuscated field name a, as the callers read it.
package com.warkiz.widget;

public class SeekParams {
    public final int a;

    SeekParams(int progress) {
        this.a = progress;
    }
}
