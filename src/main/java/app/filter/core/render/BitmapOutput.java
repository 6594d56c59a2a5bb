package app.filter.core.render;

import android.graphics.Bitmap;

/**
 * Read-back of the pipeline's output as a bitmap (see {@link FilterPipeline#output}).
 */
public interface BitmapOutput {

    interface Callback {
        /**
         * FilterPipeline.output calls this at once on the caller's thread, and only with a
         * non-null bitmap.
         */
        void onBitmap(Bitmap bitmap);
    }
}
