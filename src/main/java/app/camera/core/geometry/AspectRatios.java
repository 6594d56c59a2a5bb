package app.camera.core.geometry;

/**
 * The chosen camera aspect ratio, and the two landscape display angles in degrees.
 */
public class AspectRatios {
    /**
     * Shared and mutable; 4:3 until code assigns another ratio.
     */
    public static AspectRatio current = AspectRatio.of(4, 3);
    public static final int LANDSCAPE_ANGLE = 90;
    public static final int REVERSE_LANDSCAPE_ANGLE = 270;
}
