// Stand-in for androidx.renderscript (not served; no RenderScript runtime on a JVM): a 3x3 float matrix, column-major
// (element (column x, row y) at x * 3 + y). translate/scale/rotate post-multiply: this = this * T.
package androidx.renderscript;

import java.util.Arrays;

public class Matrix3f {
    private final float[] m = new float[9];

    public Matrix3f() {
        loadIdentity();
    }

    public Matrix3f(float[] values) {
        System.arraycopy(values, 0, m, 0, 9);
    }

    // The live array, not a copy.
    public float[] getArray() {
        return m;
    }

    public void loadIdentity() {
        Arrays.fill(m, 0f);
        m[0] = m[4] = m[8] = 1f;
    }

    public void translate(float x, float y) {
        multiply(new float[]{1, 0, 0, 0, 1, 0, x, y, 1});
    }

    public void scale(float x, float y) {
        multiply(new float[]{x, 0, 0, 0, y, 0, 0, 0, 1});
    }

    // Degrees about z.
    public void rotate(float degrees) {
        double r = Math.toRadians(degrees);
        float c = (float) Math.cos(r), s = (float) Math.sin(r);
        multiply(new float[]{c, -s, 0, s, c, 0, 0, 0, 1});
    }

    private void multiply(float[] rhs) {
        float[] result = new float[9];
        for (int col = 0; col < 3; col++) {
            for (int row = 0; row < 3; row++) {
                for (int k = 0; k < 3; k++) {
                    result[col * 3 + row] += m[k * 3 + row] * rhs[col * 3 + k];
                }
            }
        }
        System.arraycopy(result, 0, m, 0, 9);
    }
}
