/*
 * Holds a preview or picture size whose natural order is by pixel area, so sorted sets of sizes
 * run from smallest to largest.
 */
package app.camera.core.geometry;

/**
 * A camera preview or picture size; sizes sort by area.
 */
public class PreviewSize implements Comparable<PreviewSize> {
    private final int width;
    private final int height;

    public PreviewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int compareTo(PreviewSize other) {
        // The areas are computed in long so that large sizes cannot overflow int.
        return Long.compare((long) width * height, (long) other.width * other.height);
    }
}
