// Stand-in for androidx.renderscript (not served; no RenderScript runtime on a JVM): the packer of script
// arguments. Only scripts read the packed bytes and none can run here, so nothing is kept.
package androidx.renderscript;

public class FieldPacker {
    public FieldPacker(int length) {
    }

    public void reset() {
    }

    public void addU32(long v) {
    }

    public void addF32(Float4 v) {
    }

    public void addMatrix(Matrix3f v) {
    }

    public void addMatrix(Matrix4f v) {
    }
}
