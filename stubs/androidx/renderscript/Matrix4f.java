// Stand-in for androidx.renderscript (not served; no RenderScript runtime on a JVM): a 4x4 float matrix (copied values).
package androidx.renderscript;

public class Matrix4f {
    private final float[] m = new float[16];

    public Matrix4f(float[] values) {
        System.arraycopy(values, 0, m, 0, 16);
    }
}
