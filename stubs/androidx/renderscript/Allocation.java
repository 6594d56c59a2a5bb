// Stand-in for androidx.renderscript (not served; no RenderScript runtime on a JVM): a buffer of U8_4 cells kept
// in Java, one int per cell in the runtime's byte order: R in bits 0-7, G 8-15, B 16-23, A 24-31.
package androidx.renderscript;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class Allocation extends BaseObj {
    private final Type type;
    final int[] data;

    private Allocation(Type type) {
        this.type = type;
        this.data = new int[type.count()];
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap b) {
        Allocation a = new Allocation(new Type(b.getWidth(), b.getHeight(), 0));
        b.getPixels(a.data, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        for (int i = 0; i < a.data.length; i++) {
            a.data[i] = swapRedBlue(a.data[i]);
        }
        return a;
    }

    public static Allocation createTyped(RenderScript rs, Type type) {
        return new Allocation(type);
    }

    public Type getType() {
        return type;
    }

    // The words are taken as they are (U8_4 byte order), as the runtime's unchecked copy does.
    public void copyFromUnchecked(int[] d) {
        System.arraycopy(d, 0, data, 0, Math.min(d.length, data.length));
    }

    // Like the runtime, this also writes into an immutable bitmap (through its raw pixel buffer).
    public void copyTo(Bitmap b) {
        int[] colors = new int[data.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = swapRedBlue(data[i]);
        }
        Bitmap target = b.isMutable() ? b : b.copy(b.getConfig(), true);
        target.setPixels(colors, 0, type.x, 0, 0, type.x, Math.max(type.y, 1));
        if (target != b) {
            ByteBuffer buffer = ByteBuffer.allocate(target.getByteCount());
            target.copyPixelsToBuffer(buffer);
            buffer.rewind();
            b.copyPixelsFromBuffer(buffer);
            target.recycle();
        }
    }

    /**
     * The runtime copies between usage memory spaces here; this stub holds only the Java array, so
     * nothing happens.
     */
    public void syncAll(int usage) {
    }

    // Android colour ints (ARGB) and U8_4 words differ only in the places of red and blue.
    private static int swapRedBlue(int c) {
        return (c & 0xFF00FF00) | ((c >> 16) & 0xFF) | ((c & 0xFF) << 16);
    }
}
