// Stand-in for JpegKit's jpegkit.Jpeg (JNI over libjpeg-turbo, not served), with its obfuscated member
// names: decodes once, then rotates a(int), mirrors a(), crops a(Rect) and encodes b() with the Android
// Bitmap API. Each step works on the result of the one before, so a crop is in rotated coordinates.
package jpegkit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

public class Jpeg {
    private Bitmap image;

    public Jpeg(byte[] data) {
        // Decodes to a Bitmap, which JpegKit avoids, so b() re-encodes lossily.
        image = BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    // Rotate clockwise by the given degrees.
    public void a(int degrees) {
        if (degrees % 360 != 0) {
            Matrix m = new Matrix();
            m.postRotate(degrees);
            transform(m);
        }
    }

    // Mirror left to right.
    public void a() {
        Matrix m = new Matrix();
        m.postScale(-1f, 1f);
        transform(m);
    }

    public void a(Rect crop) {
        replace(Bitmap.createBitmap(image, crop.left, crop.top, crop.width(), crop.height()));
    }

    // The JPEG bytes of the current image, quality 100.
    public byte[] b() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    private void transform(Matrix m) {
        replace(Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), m, true));
    }

    private void replace(Bitmap next) {
        if (next != image) {
            image.recycle();
            image = next;
        }
    }
}
