// Stand-in for androidx.renderscript (not served; no RenderScript runtime on a JVM): the runtime's error.
package androidx.renderscript;

public class RSRuntimeException extends RuntimeException {
    public RSRuntimeException(String message) {
        super(message);
    }
}
