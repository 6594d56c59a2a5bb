/*
 * Shifts the green and blue channels of each pixel away from the image centre while red stays in
 * place, so colour fringes grow toward the edges. getUniformLocations looks up the amount uniform
 * once the program exists, and bindUniforms uploads the current value, so setAmount takes effect
 * at the next bind.
 */
package app.filter.effect;

import android.opengl.GLES20;

import app.gl.filter.GlFilter;

public class ChromaticAberrationFilter extends GlFilter {

    private int amountLocation;

    private float amount = 0.5f;

    @Override
    protected void bindUniforms() {
        super.bindUniforms();
        GLES20.glUniform1f(amountLocation, amount);
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    @Override
    protected void getUniformLocations() {
        super.getUniformLocations();
        amountLocation = GLES20.glGetUniformLocation(program, "amount");
    }

    @Override
    public ChromaticAberrationFilter clone() {
        ChromaticAberrationFilter filter = new ChromaticAberrationFilter();
        filter.amount = amount;
        return filter;
    }

    @Override
    protected String getFragmentShader() {
        // Amount is divided by 100 and scales the offset from the centre. With 0.5, a pixel at
        // (1.0, 0.5) gets shiftVec (0.0025, 0), so green is read 0.0025 to the right and blue
        // 0.005 to the right. The centre pixel is never shifted, and alpha is forced to 1.
        return  "precision highp float;\n" +
                "\n" +
                "varying vec2 textureCoordinate;\n" +
                "\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "\n" +
                "uniform float amount;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "\tvec2 shiftVec = (textureCoordinate - vec2(0.5, 0.5)) * amount/100.0;\n" +
                "    float r = texture2D(inputImageTexture, textureCoordinate).r;\n" +
                "    float g = texture2D(inputImageTexture, textureCoordinate + shiftVec).g;\n" +
                "    float b = texture2D(inputImageTexture, textureCoordinate + shiftVec * 2.0).b;\n" +
                "    gl_FragColor = vec4(r, g, b, 1.0);\n" +
                "}";
    }
}
