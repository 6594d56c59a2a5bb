package effects.film.render.util;

import android.graphics.Bitmap;

import androidx.renderscript.RenderScript;

public class BitmapScaler {

    /**
     * A new, filtered width x height bitmap; the source is left as it is (callers still save it).
     */
    public static Bitmap resize(RenderScript rs, Bitmap src, int width, int height) {
        // The last argument, true, turns on bilinear filtering for the scaled result.
        return Bitmap.createScaledBitmap(src, width, height, true);
    }
}
