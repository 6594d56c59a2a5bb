package com.sytato.kojicam.util;

import android.graphics.ColorMatrix;

public class ColorMatrixHelper {

    /**
     * ColorMatrixFactory's brightness, contrast and saturation (slider fractions, no exposure), then
     * a hue rotation by a fraction of a turn. All zero gives the identity.
     */
    public static ColorMatrix createAdjustMatrix(float brightness, float contrast, float saturation, float hue) {
        ColorMatrix mat = ColorMatrixFactory.createFilterMatrix(brightness, saturation, contrast, 0);
        // postConcat applies the hue rotation after the brightness, contrast and saturation step.
        mat.postConcat(PhotoEffects.createHueMatrix(hue));
        return mat;
    }
}
