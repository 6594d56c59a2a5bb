package cn.garlavik.ezfilter.core.environment;

/**
 * Works out the size a preview of a given aspect ratio takes inside a view, for a scale type
 * and a rotation in quarter turns.
 */
public class PreviewSizer {

    public enum ScaleType {
        /** The whole preview fits inside the view. */
        FIT_CENTER,
        /** The preview takes the view's width. */
        FIT_WIDTH,
        /** The preview takes the view's height. */
        FIT_HEIGHT,
        /** The preview covers the whole view. */
        CENTER_CROP
    }

    private ScaleType scaleType = ScaleType.FIT_CENTER;
    /**
     * 0 until scaleBy. While it is 0 the preview takes the whole area.
     */
    private float aspectRatio;
    private int rotation90Degrees;
    private int maxWidth;
    private int maxHeight;
    private int viewWidth;
    private int viewHeight;
    private int previewWidth;
    private int previewHeight;

    /**
     * Sets the aspect ratio (width / height of the unrotated preview) and the size limits, where 0
     * means the measured size. When the ratio changes the size is worked out again; returns
     * whether it changed.
     */
    public boolean scaleBy(float ratio, int maxWidth, int maxHeight) {
        if (ratio <= 0 || maxWidth < 0 || maxHeight < 0) {
            throw new IllegalArgumentException("ratio " + ratio + ", max " + maxWidth + "x" + maxHeight);
        }
        // The limits are stored even when the ratio is unchanged, but then they only apply at the
        // next calculatePreviewSize.
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        // This is an exact float comparison; any other value forces a recalculation.
        if (ratio == aspectRatio) {
            return false;
        }
        aspectRatio = ratio;
        return calculatePreviewSize(viewWidth, viewHeight);
    }

    /**
     * Works out the preview size inside a view of the given size; returns whether it changed.
     * Without an aspect ratio the preview takes the whole area.
     */
    public boolean calculatePreviewSize(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        int width = maxWidth > 0 ? maxWidth : viewWidth;
        int height = maxHeight > 0 ? maxHeight : viewHeight;
        // When there is no ratio, or either side is 0, the preview size is just the area.
        int newWidth = width;
        int newHeight = height;
        if (aspectRatio > 0 && width > 0 && height > 0) {
            // An odd number of quarter turns shows the preview on its side.
            float ratio = rotation90Degrees % 2 == 0 ? aspectRatio : 1 / aspectRatio;
            boolean wider = (float) width / height > ratio;
            boolean byWidth;
            switch (scaleType) {
                case FIT_WIDTH:
                    byWidth = true;
                    break;
                case FIT_HEIGHT:
                    byWidth = false;
                    break;
                case CENTER_CROP:
                    byWidth = wider;
                    break;
                // FIT_CENTER: in an area wider than the ratio, the height sets the size.
                default:
                    byWidth = !wider;
                    break;
            }
            if (byWidth) {
                // For example, in 1080x1920 with ratio 0.75 under FIT_CENTER: 0.5625 is not
                // greater than 0.75, so the width sets the size and height = 1080 / 0.75 = 1440.
                newHeight = Math.round(width / ratio);
            } else {
                // For example, CENTER_CROP in 1080x1920 with ratio 0.75 gives width = 1920 * 0.75
                // = 1440, wider than the view.
                newWidth = Math.round(height * ratio);
            }
        }
        boolean changed = newWidth != previewWidth || newHeight != previewHeight;
        previewWidth = newWidth;
        previewHeight = newHeight;
        return changed;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getRotation90Degrees() {
        return rotation90Degrees;
    }

    /**
     * Sets the rotation in quarter turns (negative turns wrap, 5 is 1); returns whether the
     * preview size changed.
     */
    public boolean setRotation90Degrees(int rotation90Degrees) {
        // -1 wraps to 3, 4 to 0, and 5 to 1.
        int rotation = (rotation90Degrees % 4 + 4) % 4;
        if (rotation == this.rotation90Degrees) {
            return false;
        }
        this.rotation90Degrees = rotation;
        return calculatePreviewSize(viewWidth, viewHeight);
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setScaleType(ScaleType scaleType) {
        // This does not recalculate; the new type applies at the next calculatePreviewSize.
        this.scaleType = scaleType;
    }
}
