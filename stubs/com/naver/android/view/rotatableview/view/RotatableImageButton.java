// Stand-in for the rotatable-view library's RotatableImageButton (not served): an ImageButton whose content
// turns to the given degrees, animated or at once. a(int, boolean) keeps the callers' obfuscated name.
package com.naver.android.view.rotatableview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class RotatableImageButton extends ImageButton {
    public RotatableImageButton(Context context) {
        super(context);
    }

    public RotatableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(int degrees, boolean animate) {
        animate().cancel();
        if (animate) {
            animate().rotation(degrees).setDuration(200).start();
        } else {
            setRotation(degrees);
        }
    }
}
