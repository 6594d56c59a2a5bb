// Stand-in for androidx.renderscript (not served; no RenderScript runtime on a JVM): a script's globals and
// invocables. No script can be created here (ScriptC throws), so these are never reached with work to do.
package androidx.renderscript;

public class Script extends BaseObj {
    protected void invoke(int slot) {
    }

    /**
     * Ignored; RenderScript sets the global.
     */
    public void setVar(int index, float v) {
    }

    public void setVar(int index, BaseObj o) {
    }

    public void setVar(int index, FieldPacker v) {
    }

    public void setVar(int index, FieldPacker v, Element e, int[] dims) {
    }
}
