// Stand-in for androidx.renderscript (not served; no RenderScript runtime on a JVM): a float3 value.
package androidx.renderscript;

public class Float3 {
    public float x, y, z;
}
