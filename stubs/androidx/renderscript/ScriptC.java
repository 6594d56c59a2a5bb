// Stand-in for androidx.renderscript (not served; no RenderScript runtime on a JVM): a compiled kernel. There is
// no runtime to run its bitcode, so construction fails as on a device without RenderScript, and the
// program takes its own Java/Canvas paths.
package androidx.renderscript;

public class ScriptC extends Script {
    protected ScriptC(RenderScript rs, String resName, byte[] bitcode32, byte[] bitcode64) {
        // Always throws, unlike RenderScript's ScriptC.
        throw new RSRuntimeException("RenderScript kernel '" + resName + "' cannot run: no RenderScript runtime");
    }
}
