// Stand-in for androidx.renderscript (not served; no RenderScript runtime on a JVM): a context that never fails to
// open. Compiled kernels cannot run here (see ScriptC); the intrinsic 3D LUT and allocations work in Java.
package androidx.renderscript;

import android.content.Context;

public class RenderScript {
    private RenderScript() {
    }

    public static RenderScript create(Context ctx) {
        return new RenderScript();
    }

    /**
     * Nothing is ever queued here, so this returns at once; the runtime's finish() waits for
     * pending work.
     */
    public void finish() {
    }

    public void destroy() {
    }

    public static void releaseAllContexts() {
    }
}
