package com.sytato.kojicam.util;

import android.graphics.ColorMatrix;

/**
 * Each value is a slider fraction from -1 to 1; 0 gives the identity matrix.
 */
public class ColorMatrixUtil {

    // Adds v * 255 to red, green and blue.
    public static ColorMatrix brightness(float value) {
        return scaleAndOffset(1, value * 255);
    }

    // Scales red, green and blue by 1 + v about mid-grey (127.5).
    public static ColorMatrix contrast(float value) {
        return scaleAndOffset(1 + value, -value * 127.5f);
    }

    // 0 (at -1) is greyscale, 2 (at 1) doubles the saturation.
    public static ColorMatrix saturation(float value) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(1 + value);
        return matrix;
    }

    // Scales red, green and blue by 2^v, one stop per unit.
    public static ColorMatrix exposure(float value) {
        return scaleAndOffset((float) Math.pow(2, value), 0);
    }

    private static ColorMatrix scaleAndOffset(float scale, float offset) {
        return new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0});
    }
}
