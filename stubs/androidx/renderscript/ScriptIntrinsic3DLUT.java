// Stand-in for androidx.renderscript (not served; no RenderScript runtime on a JVM): the built-in 3D lookup, done
// in Java: each cell's R, G and B index the table (X = red, Y = green, Z = blue, each scaled to 0..dim-1)
// with trilinear interpolation; alpha passes through.
package androidx.renderscript;

public class ScriptIntrinsic3DLUT extends Script {
    private Allocation lut;

    private ScriptIntrinsic3DLUT() {
    }

    public static ScriptIntrinsic3DLUT create(RenderScript rs, Element e) {
        // Element unchecked; RenderScript requires one compatible with uchar4.
        return new ScriptIntrinsic3DLUT();
    }

    public void setLUT(Allocation lut) {
        // Unchecked; RenderScript throws unless the table is 3D.
        this.lut = lut;
    }

    public void forEach(Allocation ain, Allocation aout) {
        Type t = lut.getType();
        int nx = t.x, ny = Math.max(t.y, 1), nz = Math.max(t.z, 1);
        int[] table = lut.data;
        int[] corner = new int[8];
        float[] weight = new float[8];
        for (int i = 0; i < ain.data.length; i++) {
            int p = ain.data[i];
            float fx = (p & 0xFF) * (nx - 1) / 255f;
            float fy = ((p >> 8) & 0xFF) * (ny - 1) / 255f;
            float fz = ((p >> 16) & 0xFF) * (nz - 1) / 255f;
            int x0 = (int) fx, y0 = (int) fy, z0 = (int) fz;
            float dx = fx - x0, dy = fy - y0, dz = fz - z0;
            // Corner k takes the upper neighbour in x, y, z where bit 0, 1, 2 of k is set.
            for (int k = 0; k < 8; k++) {
                int x = (k & 1) != 0 ? Math.min(x0 + 1, nx - 1) : x0;
                int y = (k & 2) != 0 ? Math.min(y0 + 1, ny - 1) : y0;
                int z = (k & 4) != 0 ? Math.min(z0 + 1, nz - 1) : z0;
                corner[k] = table[(z * ny + y) * nx + x];
                weight[k] = ((k & 1) != 0 ? dx : 1 - dx) * ((k & 2) != 0 ? dy : 1 - dy) * ((k & 4) != 0 ? dz : 1 - dz);
            }
            int out = p & 0xFF000000;
            for (int shift = 0; shift < 24; shift += 8) {
                float v = 0;
                for (int k = 0; k < 8; k++) {
                    v += ((corner[k] >> shift) & 0xFF) * weight[k];
                }
                out |= Math.min(255, Math.round(v)) << shift;
            }
            aout.data[i] = out;
        }
    }
}
