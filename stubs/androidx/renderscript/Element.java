// Stand-in for androidx.renderscript (not served; no RenderScript runtime on a JVM): element kinds. Nothing
// is kept: allocations here always hold one 32-bit word per cell (U8_4 layout).
package androidx.renderscript;

public class Element extends BaseObj {
    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        return new Element();
    }

    public static Element U32(RenderScript rs) {
        return new Element();
    }

    public static Element F32(RenderScript rs) {
        return new Element();
    }

    public static Element F32_3(RenderScript rs) {
        return new Element();
    }

    public static Element F32_4(RenderScript rs) {
        return new Element();
    }

    public static Element ALLOCATION(RenderScript rs) {
        return new Element();
    }

    public static Element SCRIPT(RenderScript rs) {
        return new Element();
    }
}
