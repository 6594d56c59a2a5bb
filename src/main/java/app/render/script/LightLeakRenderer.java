/*
 * Java binding to a compiled RenderScript blend script that lays an overlay over an input, with
 * setters for allocations, opacity, hue, a 3x3 transform and sizes in numbered global slots, and
 * runFilter invoking function 0. Its slot layout differs from the dust script's: there is no
 * saturation slot, and transform, width, height and overlay sizes sit in slots 6 to 10.
 */
package app.render.script;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.FieldPacker;
import androidx.renderscript.Matrix3f;
import androidx.renderscript.RenderScript;
import androidx.renderscript.Script;
import androidx.renderscript.ScriptC;

public class LightLeakRenderer extends ScriptC {

  public LightLeakRenderer(RenderScript rs) {
    super(rs, "lightleakblendv3", LightLeakBlendResources.getBitcode(),
        LightLeakBlendResources.getBitcodeSize());
    Element.ALLOCATION(rs);
    Element.SCRIPT(rs);
    Element.F32(rs);
    Element.U8_4(rs);
  }

  /**
   * Slots 0, 1 and 2 are the input, overlay and output allocations.
   */
  public synchronized void setInput(Allocation v) {
    setVar(0, v);
  }

  public synchronized void setOverlay(Allocation v) {
    setVar(1, v);
  }

  public synchronized void setOutput(Allocation v) {
    setVar(2, v);
  }

  /**
   * Calls invokable function 0 without taking the lock the setters hold.
   */
  public void runFilter() {
    invoke(0);
  }

  public synchronized void setOpacity(float v) {
    setVar(4, v);
  }

  public synchronized void setOverlayHeight(float v) {
    setVar(10, v);
  }

  public synchronized void setOverlayWidth(float v) {
    setVar(9, v);
  }

  public synchronized void setScriptReference(Script v) {
    setVar(3, v);
  }

  public synchronized void setWidth(float v) {
    setVar(7, v);
  }

  public synchronized void setHue(float v) {
    setVar(5, v);
  }

  /**
   * Builds a new 36-byte packer on each call for the nine floats of the 3x3 matrix.
   */
  public synchronized void setTransform(Matrix3f v) {
    FieldPacker fp = new FieldPacker(36);
    fp.addMatrix(v);
    setVar(6, fp);
  }

  public synchronized void setHeight(float v) {
    setVar(8, v);
  }
}
