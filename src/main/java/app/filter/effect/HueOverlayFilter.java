/*
 * Screen-blends an overlay drawable over the input image in a GL fragment shader, after scaling
 * the overlay by amount and rotating its hue. The overlay resource is passed to MultiTextureFilter
 * as the second texture. texMatrix, identity by default, moves the overlay in texture coordinates.
 * getUniformLocations finds the three uniforms once the program exists, and bindUniforms uploads
 * the current values, so the setters take effect at the next bind.
 */
package app.filter.effect;

import android.content.Context;
import android.opengl.GLES20;

import androidx.renderscript.Matrix3f;

import app.filter.MultiTextureFilter;

public class HueOverlayFilter extends MultiTextureFilter {

    private int amountLocation;
    private int hueLocation;
    private int texMatrixLocation;

    private Context context;
    private int overlayResId;

    private float amount = 0.5f;
    private float hue = 0f;
    private float[] texMatrix;

    public HueOverlayFilter(Context context, int overlayResId) {
        super(context, new int[]{overlayResId});

        Matrix3f matrix = new Matrix3f();
        matrix.loadIdentity();
        // With the identity matrix, the overlay is sampled at the input's own coordinates, apart
        // from the y flip done in the shader.
        texMatrix = matrix.getArray();

        this.context = context;
        this.overlayResId = overlayResId;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setHue(float hue) {
        this.hue = hue;
    }

    @Override
    protected void bindUniforms() {
        super.bindUniforms();
        GLES20.glUniform1f(amountLocation, amount);
        GLES20.glUniform1f(hueLocation, hue);
        GLES20.glUniformMatrix3fv(texMatrixLocation, 1, false, texMatrix, 0);
    }

    @Override
    protected void getUniformLocations() {
        super.getUniformLocations();
        amountLocation = GLES20.glGetUniformLocation(program, "amount");
        hueLocation = GLES20.glGetUniformLocation(program, "hue");
        texMatrixLocation = GLES20.glGetUniformLocation(program, "texMatrix");
    }

    public void setTexMatrix(Matrix3f texMatrix) {
        // Stores the matrix's float array, which bindUniforms uploads as the texMatrix uniform.
        this.texMatrix = texMatrix.getArray();
    }

    @Override
    public HueOverlayFilter clone() {
        // Rebuilds the filter from the kept context and overlayResId, then copies the settings.
        // texMatrix ends up as the same array as the original's, not a duplicate.
        HueOverlayFilter filter = new HueOverlayFilter(context, overlayResId);
        filter.amount = amount;
        filter.hue = hue;
        filter.texMatrix = texMatrix;

        return filter;
    }

    /**
     * hueAdjust turns hue into an angle, hue * 2π, so 0 to 1 is one full turn. It then applies a
     * rotation matrix built on the luminance weights 0.213, 0.715 and 0.072. With hue 0, cos is 1
     * and sin is 0, and the matrix reduces to identity.
     */
    @Override
    protected String getFragmentShader() {
        // The overlay is read with y flipped, scaled by amount, hue-adjusted, then screen-blended
        // as 1 - (1 - overlay)(1 - base). For example, overlay 0.8 at amount 0.5 gives 0.4, and
        // over a base of 0.5 the result is 1 - 0.6 * 0.5 = 0.7. A black overlay leaves the base
        // unchanged.
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform sampler2D inputImageTexture2;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform float amount;\n" +
                "uniform float hue;\n" +
                "uniform mat3 texMatrix;\n" +
                "\n" +
                "\n" +
                "vec3 hueAdjust(vec3 color, float hueAdjust) {\n" +
                "\tfloat value = hueAdjust * 3.141593 * 2.0;\n" +
                "\t\n" +
                "\tfloat cosVal = cos(value);\n" +
                "    float sinVal = sin(value);\n" +
                "    float lumR = 0.213;\n" +
                "    float lumG = 0.715;\n" +
                "    float lumB = 0.072;\n" +
                "    \n" +
                "    mat3 colorMatrix = mat3(lumR + cosVal * (1.0 - lumR) + sinVal * (-lumR), lumG + cosVal * (-lumG) + sinVal * (-lumG), lumB + cosVal * (-lumB) + sinVal * (1.0 - lumB), \n" +
                "                        \tlumR + cosVal * (-lumR) + sinVal * (0.143), lumG + cosVal * (1.0 - lumG) + sinVal * (0.140), lumB + cosVal * (-lumB) + sinVal * (-0.283),\n" +
                "                        \tlumR + cosVal * (-lumR) + sinVal * (-(1.0 - lumR)), lumG + cosVal * (-lumG) + sinVal * (lumG), lumB + cosVal * (1.0 - lumB) + sinVal * (lumB)\n" +
                "                        );\n" +
                "\t\n" +
                "    return color * colorMatrix;\n" +
                "}\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    vec2 tex2Coord = (texMatrix * vec3(textureCoordinate, 1.0)).xy;\n" +
                "    \n" +
                "    vec3 textureColor = texture2D(inputImageTexture, textureCoordinate).rgb;\n" +
                "    vec3 textureColor2 = texture2D(inputImageTexture2, vec2(tex2Coord.x, 1.0 - tex2Coord.y)).rgb * amount;\n" +
                "    textureColor2 = hueAdjust(textureColor2, hue);\n" +
                "    vec3 whiteColor = vec3(1.0);\n" +
                "    gl_FragColor = vec4(whiteColor - ((whiteColor - textureColor2) * (whiteColor - textureColor)), 1.0);\n" +
                "}";
    }
}
