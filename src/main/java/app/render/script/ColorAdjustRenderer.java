/*
 * Java binding to a compiled RenderScript kernel that adjusts image colour and tone. The
 * constructor loads the script bitcode and builds constant vectors; each setter writes a value
 * into a numbered global slot of the script through setVar, and runFilter calls the script's first
 * invokable function. A caller sets the input and output allocations and the parameters before
 * calling runFilter. The setters are synchronized on the instance; runFilter is not.
 */
package app.render.script;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.FieldPacker;
import androidx.renderscript.Float3;
import androidx.renderscript.Float4;
import androidx.renderscript.Matrix3f;
import androidx.renderscript.Matrix4f;
import androidx.renderscript.RenderScript;
import androidx.renderscript.Script;
import androidx.renderscript.ScriptC;

public class ColorAdjustRenderer extends ScriptC {

  private Element float4Element;
  private Float3 lumaWeights;
  private Float3 rgbToI;
  private Float3 rgbToQ;
  private Float3 warmFilter;
  private Float3 yiqToBlue;
  private Float3 yiqToGreen;
  private Float3 yiqToRed;
  private FieldPacker packer;

  public ColorAdjustRenderer(RenderScript rs) {
    // Creates the script from the named bitcode supplied by BrightnessContrastResources.
    super(rs, "brightcontrastfilterv4",BrightnessContrastResources.getBitcode(), BrightnessContrastResources.getBitcodeSize());
    Element.ALLOCATION(rs);
    Element.SCRIPT(rs);
    Element.F32(rs);
    // Only the F32_4 element is kept; setOffset passes it as the element type of its global.
    float4Element = Element.F32_4(rs);
    Element.U32(rs);
    warmFilter = new Float3();
    warmFilter.x = 0.93f;
    warmFilter.y = 0.54f;
    warmFilter.z = 0.0f;
    Element.F32_3(rs);
    lumaWeights = new Float3();
    // Standard Rec. 601 luma weights for red, green and blue.
    lumaWeights.x = 0.299f;
    lumaWeights.y = 0.587f;
    lumaWeights.z = 0.114f;
    rgbToI = new Float3();
    rgbToI.x = 0.596f;
    rgbToI.y = -0.274f;
    rgbToI.z = -0.322f;
    rgbToQ = new Float3();
    rgbToQ.x = 0.212f;
    rgbToQ.y = -0.523f;
    rgbToQ.z = 0.311f;
    yiqToRed = new Float3();
    yiqToRed.x = 1.0f;
    yiqToRed.y = 0.956f;
    yiqToRed.z = 0.621f;
    yiqToGreen = new Float3();
    yiqToGreen.x = 1.0f;
    yiqToGreen.y = -0.272f;
    yiqToGreen.z = -0.647f;
    yiqToBlue = new Float3();
    yiqToBlue.x = 1.0f;
    yiqToBlue.y = -1.105f;
    yiqToBlue.z = 1.702f;
    Element.U8_4(rs);
  }

  /**
   * Each slot number must match the script's global order; a wrong index writes a different script
   * variable.
   */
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

  public synchronized void setShadows(float v) {
    setVar(27, v);
  }

  public synchronized void setGrain(float v) {
    setVar(4, v);
  }

  public synchronized void setHighlights(float v) {
    setVar(26, v);
  }

  public synchronized void setTint(float v) {
    setVar(3, v);
  }

  public synchronized void setClarity(float v) {
    setVar(12, v);
  }

  public synchronized void setVignette(float v) {
    setVar(15, v);
  }

  public synchronized void setGrainSize(float v) {
    setVar(9, v);
  }

  public synchronized void setTemperature(float v) {
    setVar(8, v);
  }

  public synchronized void setStrength(float v) {
    setVar(14, v);
  }

  public synchronized void setScriptReference(Script v) {
    setVar(2, v);
  }

  /**
   * setWidth and setHeight share one packer and reset it on every call. The 4 bytes hold exactly
   * one U32.
   */
  public synchronized void setWidth(long v) {
    if (packer != null) {
      packer.reset();
    } else {
      packer = new FieldPacker(4);
    }
    packer.addU32(v);
    setVar(10, packer);
  }

  /**
   * A 4x4 float matrix is 16 values of 4 bytes, so 64 bytes.
   */
  public synchronized void setColorMatrix(Matrix4f v) {
    FieldPacker fp = new FieldPacker(64);
    fp.addMatrix(v);
    setVar(5, fp);
  }

  public synchronized void setOffset(Float4 v) {
    {
      // A Float4 is four 4-byte floats, 16 bytes, passed with a dimension array of one so the
      // global is set as a single float4 element.
      FieldPacker fp = new FieldPacker(16);
      fp.addF32(v);
      int[] __dimArr = new int[1];
      __dimArr[0] = 1;
      setVar(6, fp, float4Element, __dimArr);
    }
  }

  public synchronized void setFade(float v) {
    setVar(16, v);
  }

  /**
   * A 3x3 float matrix is 9 values of 4 bytes, so 36 bytes; this writes slot 19, while setRgbToYiq
   * writes slot 18.
   */
  public synchronized void setYiqToRgb(Matrix3f v) {
    FieldPacker fp = new FieldPacker(36);
    fp.addMatrix(v);
    setVar(19, fp);
  }

  /**
   * Shares the packer with setWidth but writes slot 11.
   */
  public synchronized void setHeight(long v) {
    if (packer != null) {
      packer.reset();
    } else {
      packer = new FieldPacker(4);
    }
    packer.addU32(v);
    setVar(11, packer);
  }

  public synchronized void setSharpness(float v) {
    setVar(13, v);
  }

  public synchronized void setRgbToYiq(Matrix3f v) {
    FieldPacker fp = new FieldPacker(36);
    fp.addMatrix(v);
    setVar(18, fp);
  }
}
