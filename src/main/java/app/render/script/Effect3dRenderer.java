/*
 * Java binding to a compiled RenderScript effect script: setters fill the input and output
 * allocations, a script reference, a float offset and U32 width and height in numbered global
 * slots, and runFilter invokes function 0.
 */
package app.render.script;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.FieldPacker;
import androidx.renderscript.RenderScript;
import androidx.renderscript.Script;
import androidx.renderscript.ScriptC;

public class Effect3dRenderer extends ScriptC {

  /**
   * One 4-byte packer shared by setWidth and setHeight, created on first use and reset before each
   * write.
   */
  private FieldPacker packer;

  public Effect3dRenderer(RenderScript rs) {
    super(rs, "effect3dv3", Effect3DResources.getBitcode(), Effect3DResources.getBitcodeSize());
    Element.ALLOCATION(rs);
    Element.SCRIPT(rs);
    Element.F32(rs);
    Element.U32(rs);
    Element.U8_4(rs);
  }

  public synchronized void setInput(Allocation v) {
    setVar(0, v);
  }

  public synchronized void setOutput(Allocation v) {
    setVar(1, v);
  }

  /**
   * Calls invokable function 0 without taking the lock the setters hold.
   */
  public void runFilter() {
    invoke(0);
  }

  public synchronized void setScriptReference(Script v) {
    setVar(2, v);
  }

  /**
   * setWidth and setHeight reuse one 4-byte packer, which is reset before each U32 is written.
   */
  public synchronized void setWidth(long v) {
    if (packer != null) {
      packer.reset();
    } else {
      packer = new FieldPacker(4);
    }
    packer.addU32(v);
    setVar(4, packer);
  }

  /**
   * Slot 3 takes the float offset directly, with no packer.
   */
  public synchronized void setOffset(float v) {
    setVar(3, v);
  }

  /**
   * Writes slot 5 through the packer shared with setWidth.
   */
  public synchronized void setHeight(long v) {
    if (packer != null) {
      packer.reset();
    } else {
      packer = new FieldPacker(4);
    }
    packer.addU32(v);
    setVar(5, packer);
  }
}
