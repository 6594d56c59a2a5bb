// Stand-in for the compiled RenderScript kernel's bitcode (build output, not in the sources): empty, as the
// RenderScript stand-in runs no compiled kernel (its ScriptC constructor throws).
package app.render.script;

class Effect3DResources {
  static byte[] getBitcode() {
    return new byte[0];
  }

  // The 64-bit bitcode, the fourth ScriptC argument.
  static byte[] getBitcodeSize() {
    return new byte[0];
  }
}
