/*
 * Screen-blends an overlay drawable over the input image in a GL fragment shader, after scaling it
 * by amount and tinting it toward a hue by a saturation factor. The overlay resource is the second
 * texture of MultiTextureFilter, and texMatrix, identity by default, positions it in texture
 * coordinates. getUniformLocations looks up the four uniforms once the program exists, and
 * bindUniforms uploads the current values, so each setter takes effect at the next bind.
 */
package app.filter.effect;

import android.content.Context;
import android.opengl.GLES20;

import androidx.renderscript.Matrix3f;

import app.filter.MultiTextureFilter;

public class HueSaturationOverlayFilter extends MultiTextureFilter {

    private int amountLocation;
    private int hueLocation;
    private int saturationLocation;
    private int texMatrixLocation;

    private Context context;
    private int overlayResId;

    private float amount = 0.5f;
    private float hue = 0f;
    private float saturation = 1f;
    private float[] texMatrix;

    public HueSaturationOverlayFilter(Context context, int overlayResId) {
        super(context, new int[]{overlayResId});

        Matrix3f matrix = new Matrix3f();
        matrix.loadIdentity();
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

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected void bindUniforms() {
        super.bindUniforms();
        GLES20.glUniform1f(amountLocation, amount);
        GLES20.glUniform1f(hueLocation, hue);
        GLES20.glUniform1f(saturationLocation, saturation);
        GLES20.glUniformMatrix3fv(texMatrixLocation, 1, false, texMatrix, 0);
    }

    @Override
    protected void getUniformLocations() {
        super.getUniformLocations();
        amountLocation = GLES20.glGetUniformLocation(program, "amount");
        hueLocation = GLES20.glGetUniformLocation(program, "hue");
        saturationLocation = GLES20.glGetUniformLocation(program, "saturation");
        texMatrixLocation = GLES20.glGetUniformLocation(program, "texMatrix");
    }

    /**
     * Stores the matrix's float array, which is uploaded at the next bindUniforms.
     */
    public void setTexMatrix(Matrix3f texMatrix) {
        this.texMatrix = texMatrix.getArray();
    }

    @Override
    public HueSaturationOverlayFilter clone() {
        // Rebuilds the filter from the kept context and overlayResId, then copies amount, hue and
        // saturation. texMatrix is the same array as the original's, not a duplicate.
        HueSaturationOverlayFilter filter = new HueSaturationOverlayFilter(context, overlayResId);
        filter.amount = amount;
        filter.hue = hue;
        filter.saturation = saturation;
        filter.texMatrix = texMatrix;

        return filter;
    }

    /**
     * hueSaturationAdjust converts hue, on a 0 to 1 scale, to a fully saturated RGB tint with
     * hsv2rgb. It then multiplies each overlay channel by tint + (1 - tint)(1 - saturation).
     * Saturation 0 makes every factor 1 and leaves the overlay unchanged, while saturation 1
     * multiplies by the tint itself.
     */
    @Override
    protected String getFragmentShader() {
        // With the defaults, hue 0 and saturation 1, hsv2rgb gives (1, 0, 0), so only the
        // overlay's red remains. At saturation 0.5 the factors are (1, 0.5, 0.5). The y-flipped,
        // amount-scaled and tinted overlay is screen-blended as 1 - (1 - overlay)(1 - base), so a
        // black overlay leaves the base unchanged.
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform sampler2D inputImageTexture2;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform float amount;\n" +
                "uniform float hue;\n" +
                "uniform float saturation;\n" +
                "uniform mat3 texMatrix;\n" +
                "\n" +
                "vec3 hsv2rgb(vec3 c)\n" +
                "{\n" +
                "    vec4 K = vec4(1.0, 2.0 / 3.0, 1.0 / 3.0, 3.0);\n" +
                "    vec3 p = abs(fract(c.xxx + K.xyz) * 6.0 - K.www);\n" +
                "    return c.z * mix(K.xxx, clamp(p - K.xxx, 0.0, 1.0), c.y);\n" +
                "}\n" +
                "\n" +
                "vec3 hueSaturationAdjust(vec3 color, float hue, float saturation) {\n" +
                "    vec3 rgbColor = hsv2rgb(vec3(hue, 1.0, 1.0));\n" +
                "    float r = rgbColor.r;\n" +
                "    float g = rgbColor.g;\n" +
                "    float b = rgbColor.b;\n" +
                "    \n" +
                "\tmat3 colorMatrix = mat3(r + (1.0 - r) * (1.0 - saturation), 0.0, 0.0, \n" +
                "\t\t\t\t0.0, g + (1.0 - g) * (1.0 - saturation), 0.0,\n" +
                "\t\t\t\t0.0, 0.0, b + (1.0 - b) * (1.0 - saturation));\n" +
                "    \n" +
                "    return color * colorMatrix;\n" +
                "}\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    vec2 tex2Coord = (texMatrix * vec3(textureCoordinate, 1.0)).xy;\n" +
                "    \n" +
                "    vec3 textureColor = texture2D(inputImageTexture, textureCoordinate).rgb;\n" +
                "    vec3 textureColor2 = texture2D(inputImageTexture2, vec2(tex2Coord.x, 1.0 - tex2Coord.y)).rgb * amount;\n" +
                "    textureColor2 = hueSaturationAdjust(textureColor2, hue, saturation);\n" +
                "    vec3 whiteColor = vec3(1.0);\n" +
                "    gl_FragColor = vec4(whiteColor - ((whiteColor - textureColor2) * (whiteColor - textureColor)), 1.0);\n" +
                "}";
    }
}
