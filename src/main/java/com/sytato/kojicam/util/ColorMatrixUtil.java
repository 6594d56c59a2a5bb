package com.sytato.kojicam.util;

import android.graphics.ColorMatrix;

/**
 * The bodies are native, so their library must be loaded before the first call.
 */
public class ColorMatrixUtil {

    public static native ColorMatrix brightness(float value);

    public static native ColorMatrix contrast(float value);

    public static native ColorMatrix saturation(float value);

    public static native ColorMatrix exposure(float value);
}
