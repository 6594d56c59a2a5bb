/*
 * A RelativeLayout subclass that declares applyInsets, taking a bottom-overdraw flag and an insets
 * Rect.
 */
package com.sytato.kojicam.view;

import android.graphics.Rect;
import android.widget.RelativeLayout;

public class InsetAwareLayout extends RelativeLayout {

    protected InsetAwareLayout() {
        super(null);
    }


    public void applyInsets(boolean allowBottomOverdraw, Rect insets) {
        throw null;
    }
}
