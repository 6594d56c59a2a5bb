// Stand-in for androidx.renderscript (not served; no RenderScript runtime on a JVM): base of every runtime object;
// nothing native is held, so destroy() frees nothing.
package androidx.renderscript;

public class BaseObj {
    public void destroy() {
    }
}
