package com.sytato.kojicam.util;

import android.graphics.ColorMatrix;

public class ColorMatrixHelper {

    /**
     * Like ColorMatrixFactory: brightness, then contrast and saturation (slider fractions), then a
     * hue rotation by a fraction of a turn. All zero gives the identity.
     */
    public static ColorMatrix createAdjustMatrix(float brightness, float contrast, float saturation, float hue) {
        ColorMatrix mat = new ColorMatrix();
        mat.postConcat(ColorMatrixUtil.brightness(brightness));
        mat.postConcat(ColorMatrixUtil.contrast(contrast));
        mat.postConcat(ColorMatrixUtil.saturation(saturation));
        mat.postConcat(PhotoEffects.createHueMatrix(hue));
        return mat;
    }
}
