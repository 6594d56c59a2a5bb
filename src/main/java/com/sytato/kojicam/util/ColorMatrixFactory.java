/*
 * Builds one ColorMatrix from four slider values. postConcat puts each new matrix after the ones
 * before it, so brightness applies first: with brightness 0.1, contrast 0.5 and the rest at 0, a
 * channel of 100 becomes 125.5 then 124.5, while the reverse order would give 111.75.
 */
package com.sytato.kojicam.util;

import android.graphics.ColorMatrix;

public class ColorMatrixFactory {

    public static ColorMatrix createFilterMatrix(float brightness, float saturation, float contrast, float exposure) {

        ColorMatrix mat = new ColorMatrix();
        mat.postConcat(ColorMatrixUtil.brightness(brightness));
        mat.postConcat(ColorMatrixUtil.contrast(contrast));
        mat.postConcat(ColorMatrixUtil.saturation(saturation));
        mat.postConcat(ColorMatrixUtil.exposure(exposure));

        return mat;
    }

}
