// Stand-in for androidx.renderscript (not served; no RenderScript runtime on a JVM): a float4 value.
package androidx.renderscript;

public class Float4 {
    public float x, y, z, w;

    public Float4(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }
}
