// Stand-in for the GL filter library's still-image builder (not served): a bitmap as the
// pipeline's start point. The bitmap would be uploaded as a texture on the GL thread, which never
// runs here; the input hands the bitmap itself to read-backs of the pipeline's output.
package c.a.a.image;

import android.graphics.Bitmap;

import app.filter.core.render.GlRenderer;

public class BitmapBuilder extends c.a.a.a_2.Builder<BitmapBuilder> {
    private final Bitmap bitmap;

    public BitmapBuilder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    protected GlRenderer startPoint() {
        return new Input(bitmap);
    }

    @Override
    protected float aspectRatio() {
        return (float) bitmap.getWidth() / bitmap.getHeight();
    }

    public static class Input extends GlRenderer {
        private final Bitmap bitmap;

        public Input(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
