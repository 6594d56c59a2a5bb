/*
 * Renders a set of photo adjustments in one OpenGL ES 2.0 fragment pass. The shader sharpens or
 * blurs from four neighbouring texels, then applies temperature, gamma, shadows and highlights, a
 * 4x4 colour matrix with offset, black and white levels, a vignette and grain, in that fixed
 * order. Brightness, exposure, contrast and saturation are not shader uniforms: their setters
 * rebuild a ColorMatrix and split it into colorMatrix and colorOffset. Every other value waits in
 * a field until bindUniforms uploads it to the locations getUniformLocations found. applyValues
 * copies a whole AdjustValues set into the filter at once.
 */
package app.filter.effect;

import android.graphics.ColorMatrix;
import android.opengl.GLES20;

import app.gl.filter.GlFilter;
import com.sytato.kojicam.util.ColorMatrixFactory;

/**
 * This filter combined several basic filters to achieve
 * brightness, contrast, temperature, saturation adjustment
 */

public class AdjustFilter extends GlFilter {

    /**
     * These four only feed updateColorMatrix and are never sent to the shader on their own.
     */
    private float brightness = 0.0f;//调节亮度
    private float exposure = 0.0f;//调节曝光度
    private float contrast = 0.0f;//调节对比度
    private float saturation = 0.0f;//调节饱和度

    /**
     * The shader skips the shadowAndHighlight step only when shadows and highlights are both
     * exactly 0.
     */
    private float shadows = 0.0f;
    private float highlights = 0.0f;
    /**
     * A value above 0 selects the sharpen kernel, and 0 or below selects the blur kernel. Its
     * absolute value is the blend weight, so 0 leaves the pixel as read.
     */
    private float sharpness = 0.0f;
    /**
     * The texel size of a 720x1280 image until setTexelSize is called; grain uses only the ratio
     * of the two entries.
     */
    private float[] pixelDimen = {1.0f / 720.0f, 1.0f / 1280.0f};

    /**
     * This is the mix weight toward the warm overlay. At 0 the step is skipped, and a negative
     * value pushes colours away from the warm result.
     */
    private float temperature = 0.0f;
    /**
     * This holds the value after setGamma's mapping, so 1.0 is neutral and makes the shader skip
     * its pow.
     */
    private float gamma = 1.0f;
    /**
     * Blacks and whites move the ends of the output range by half their value; the step runs when
     * either is nonzero.
     */
    private float blacks = 0.0f;

    private float whites = 0.0f;

    /**
     * Grain is applied only above 0; 0 or a negative value adds nothing.
     */
    private float grain = 0.0f;

    /**
     * Each location stays 0 until getUniformLocations runs on a linked program.
     */
    private int shadowsLocation;
    private int highlightsLocation;
    private int sharpnessLocation;
    private int pixelDimenLocation;
    private int temperatureLocation;
    private int gammaLocation;
    private int blacksLocation;
    private int whitesLocation;

    private int colorMatrixLocation;
    private int colorOffsetLocation;

    private int vignetteStartLocation;
    /**
     * This is sent as vigStart. Its magnitude pulls the fade's inner edge in from the corners, and
     * its sign picks a white vignette colour for a positive value or black for 0 or below.
     */
    private float vignette = 0.0f;

    private int vignetteEndLocation;
    /**
     * This is sent as the shader's end uniform: the width of the fade, as a fraction of the
     * centre-to-corner distance.
     */
    private float vignetteEnd = 0.7f;

    private int grainLocation;

    /**
     * Both arrays are split from the current ColorMatrix; setColorMatrix replaces them each time
     * rather than writing into them.
     */
    private float[] colorMatrix;
    private float[] colorOffset;

    public AdjustFilter() {
        // Builds colorMatrix and colorOffset from the starting values so both arrays exist before
        // the first bindUniforms, which dereferences them.
        updateColorMatrix();
    }

    /**
     * The texel size sets the sharpen neighbour offsets and the grain aspect. Pass the input
     * texture's size in pixels, both above 0, since 0 gives an infinite offset. For 1080x1920 the
     * offsets are about 0.000926 and 0.000521.
     */
    public void setTexelSize(int width, int height) {
        pixelDimen[0] = 1.0f / width;
        pixelDimen[1] = 1.0f / height;
    }

    /**
     * Uniform names in this source must match the strings in getUniformLocations. A name with no
     * active uniform gets location -1, and glUniform calls on -1 are ignored, so the parameter
     * silently has no effect.
     */
    @Override
    protected String getFragmentShader() {
        // Texture reads are clamped to 0..1, and colour is divided by alpha (floored at EPSILON)
        // so the adjustments act on straight colour; it is multiplied by alpha again before the
        // vignette. Shadows and highlights scale each pixel by a curve of its HSL lightness, (max
        // + min) / 2 of its channels, again dividing by at least EPSILON so black pixels stay
        // finite. The colour step computes color * colorMatrix, a row vector times the matrix,
        // which pairs with the column-major upload in bindUniforms.
        return "precision highp float;    \n" +
                "    \n" +
                "uniform sampler2D inputImageTexture;    \n" +
                "varying vec2 textureCoordinate;    \n" +
                "\n" +
                "uniform vec2 pixelDimen;\n" +
                "uniform float sharpness;\n" +
                "const float EPSILON = 0.000001;\n" +
                "    \n" +
                "uniform float blacks;\n" +
                "uniform float whites;\n" +
                "uniform float temperature;\n" +
                "\n" +
                "uniform float gamma;\n" +
                "uniform float shadows;\n" +
                "uniform float highlights;\n" +
                "\n" +
                "uniform mat4 colorMatrix;\n" +
                "uniform vec4 colorOffset;\n" +
                "\n" +
                "uniform float vigStart;    \n" +
                "uniform float end;    \n" +
                "const vec2 vignetteCenter = vec2(0.5, 0.5);    \n" +
                "\n" +
                "uniform float grain;\n" +
                "\n" +
                "const mediump vec3 warmFilter = vec3(0.93, 0.54, 0.0);\n" +
                "const mediump mat3 RGBtoYIQ = mat3(0.299, 0.587, 0.114, 0.596, -0.274, -0.322, 0.212, -0.523, 0.311);\n" +
                "const mediump mat3 YIQtoRGB = mat3(1.0, 0.956, 0.621, 1.0, -0.272, -0.647, 1.0, -1.105, 1.702);\n" +
                "\n" +
                "vec3 map(vec3 x, float in_min, float in_max, float out_min, float out_max) {\n" +
                "  return (x - in_min) * (out_max - out_min) / (in_max - in_min) + out_min;\n" +
                "}\n" +
                "\n" +
                "const float tint = 0.0;\n" +
                "vec4 temprature(vec4 color) {\n" +
                "\n" +
                "  vec3 yiq = RGBtoYIQ * color.rgb;\n" +
                "  yiq.b = clamp(yiq.b + tint * 0.5226 * 0.1, -0.5226, 0.5226);\n" +
                "\n" +
                "  vec3 rgb = YIQtoRGB * yiq;\n" +
                "  vec3 processed = mix(\n" +
                "    (1.0 - 2.0 * (1.0 - rgb) * (1.0 - warmFilter)),\n" +
                "    (2.0 * rgb * warmFilter),\n" +
                "    vec3(rgb.r < 0.5, rgb.g < 0.5, rgb.b < 0.5)\n" +
                "  );\n" +
                "\n" +
                "  return vec4(mix(rgb, processed, temperature), color.a);\n" +
                "}\n" +
                "\n" +
                "\n" +
                "float calculateLuminance(vec3 rgb) {\n" +
                "    vec4 p = mix(\n" +
                "        vec4(rgb.gb, 0.0, -1.0 / 3.0),\n" +
                "        vec4(rgb.bg, -1.0, 2.0 / 3.0),\n" +
                "        vec4(rgb.g < rgb.b)\n" +
                "    );\n" +
                "\n" +
                "    vec4 q = mix(\n" +
                "        vec4(rgb.r, p.yzx),\n" +
                "        vec4(p.xyw, rgb.r),\n" +
                "        vec4(rgb.r < p.x)\n" +
                "    );\n" +
                "\n" +
                "    float croma = q.x - min(q.w, q.y);\n" +
                "    float luminance = q.x - croma * 0.5;\n" +
                "    return luminance;\n" +
                "}\n" +
                "\n" +
                "vec4 shadowAndHighlight(vec4 color) {\n" +
                "  float luminance = calculateLuminance(color.rgb);\n" +
                "  float shadow = shadows >= 0.0\n" +
                "    ? clamp(\n" +
                "            pow(luminance, 1.0 / (shadows + 1.0))\n" +
                "          + pow(luminance, 2.0 / (shadows + 1.0))  * -0.76\n" +
                "          - luminance\n" +
                "    , 0.0, max(shadows, 1.0))\n" +
                "    : -clamp(\n" +
                "            pow(luminance, 1.0 / (-shadows + 1.0))\n" +
                "          + pow(luminance, 2.0 / (-shadows + 1.0)) * -0.76\n" +
                "          - luminance\n" +
                "    , 0.0, max(-shadows, 1.0));\n" +
                "\n" +
                "  float highlight = highlights < 0.0\n" +
                "    ? clamp(\n" +
                "          1.0\n" +
                "          - pow(1.0 - luminance, 1.0 / (1.0 - highlights))\n" +
                "          - pow(1.0 - luminance, 2.0 / (1.0 - highlights)) * -0.8\n" +
                "          - luminance\n" +
                "     , -1.0, 0.0)\n" +
                "    : -clamp(\n" +
                "          1.0\n" +
                "          - pow(1.0 - luminance, 1.0 / (1.0 + highlights))\n" +
                "          - pow(1.0 - luminance, 2.0 / (1.0 + highlights)) * -0.8\n" +
                "          - luminance\n" +
                "     , -1.0, 0.0);\n" +
                "\n" +
                "  float shadowContrast   = shadow * luminance * luminance;\n" +
                "  float shadowBrightness = shadow - shadowContrast;\n" +
                "  color.rgb = clamp((luminance + highlight + shadowContrast) * ((color.rgb + shadowBrightness) / max(luminance, EPSILON)), 0.0, 1.0);\n" +
                "  return color;\n" +
                "}\n" +
                "\n" +
                "float random(vec2 co){\n" +
                "    return fract(sin(dot(co.xy ,vec2(12.9898,78.233))) * 43758.5453);\n" +
                "}\n" +
                "\n" +
                "float random2(vec2 co)\n" +
                "{\n" +
                "    float a = 12.9898;\n" +
                "    float b = 78.233;\n" +
                "    float c = 43758.5453;\n" +
                "    float dt= dot(co.xy ,vec2(a,b));\n" +
                "    float sn= mod(dt,3.14);\n" +
                "    return fract(sin(sn) * c);\n" +
                "}\n" +
                "\n" +
                "void main() {\n" +
                "  vec4 color = clamp(texture2D(inputImageTexture, textureCoordinate), 0.0, 1.0);\n" +
                "\n" +
                "  float factor        = mix(0.2, -1.0, float(sharpness > 0.0));\n" +
                "  vec4 sharpenedColor = mix(0.2,  5.0, float(sharpness > 0.0)) * color;\n" +
                "\n" +
                "  sharpenedColor += factor * clamp(texture2D(inputImageTexture, textureCoordinate + pixelDimen * vec2(-1.0,  0.0)), 0.0, 1.0);\n" +
                "  sharpenedColor += factor * clamp(texture2D(inputImageTexture, textureCoordinate + pixelDimen * vec2( 0.0, -1.0)), 0.0, 1.0);\n" +
                "  sharpenedColor += factor * clamp(texture2D(inputImageTexture, textureCoordinate + pixelDimen * vec2( 0.0,  1.0)), 0.0, 1.0);\n" +
                "  sharpenedColor += factor * clamp(texture2D(inputImageTexture, textureCoordinate + pixelDimen * vec2( 1.0,  0.0)), 0.0, 1.0);\n" +
                "\n" +
                "  color.rgb /= max(color.a, EPSILON); \n" +
                "  sharpenedColor.rgb /= max(sharpenedColor.a, EPSILON); \n" +
                "\n" +
                "  sharpenedColor = clamp(sharpenedColor, 0.0, 1.0);\n" +
                "\n" +
                "  color = clamp(mix(color, sharpenedColor, abs(sharpness)), 0.0, 1.0);\n" +
                "\n" +
                "  color.rgb *= color.a; // Do premultiplie alpha\n" +
                "\n" +
                "  //vec4 color = clamp(texture2D(inputImageTexture, textureCoordinate), 0.0, 1.0);\n" +
                "\n" +
                "  color.rgb /= max(color.a, EPSILON); \n" +
                "\n" +
                "  if (temperature != 0.0) {\n" +
                "    color = temprature(color);\n" +
                "  }\n" +
                "\n" +
                "  if (gamma != 1.0) {\n" +
                "    color.rgb = pow(color.rgb, vec3(1.0 / max(gamma, EPSILON)));\n" +
                "  }\n" +
                "\n" +
                "  if (shadows != 0.0 || highlights != 0.0) {\n" +
                "    color = shadowAndHighlight(color);\n" +
                "  }\n" +
                "\n" +
                "  color = clamp(color * colorMatrix + colorOffset, 0.0, 1.0);\n" +
                "\n" +
                "  if (whites != 0.0 || blacks != 0.0) {\n" +
                "    color.rgb = clamp(map(color.rgb, 0.0, 1.0, blacks / 2.0, 1.0 + whites / 2.0), 0.0, 1.0);\n" +
                "  }\n" +
                "\n" +
                "  color.rgb *= color.a; \n" +
                "  \n" +
                "  vec2 uv = textureCoordinate;    \n" +
                "  vec4 sourceImageColor = color;    \n" +
                "  float d = distance(uv, vignetteCenter);    \n" +
                "      \n" +
                "  float vignetteStart = 0.5 * sqrt(2.0) * (1.0 - abs(vigStart));    \n" +
                "  float vignetteEnd = vignetteStart + end * 0.5 * sqrt(2.0);    \n" +
                "      \n" +
                "  float percent = smoothstep(vignetteStart, vignetteEnd, d);    \n" +
                "      \n" +
                "  float c = vigStart > 0.0 ? 1.0 : 0.0;    \n" +
                "  vec3 vignetteColor = vec3(c, c, c);    \n" +
                "      \n" +
                "  color = vec4(mix(sourceImageColor.rgb, vignetteColor, percent), sourceImageColor.a); \n" +
                " \n" +
                "  if (grain > 0.0) {\n" +
                "    float grainValue = (random2(vec2(textureCoordinate.x, textureCoordinate.y * pixelDimen.x/pixelDimen.y)) - 0.5) * 0.5 * grain;\n" +
                "    color = vec4(color.rgb + grainValue, color.a);\n" +
                "  }\n" +
                "\n" +
                "  gl_FragColor = color;\n" +
                "}";
    }

    /**
     * Takes effect on the next bindUniforms. A positive value adds a correction that lifts dark
     * pixels most, and a negative value subtracts it; the correction is capped at max(|shadows|,
     * 1).
     */
    public void setShadows(float shadows) {
        this.shadows = shadows;
    }

    /**
     * A negative value gives a highlight term in -1..0 that lowers the luminance factor, and a
     * positive value gives a term in 0..1 that raises it.
     */
    public void setHighlights(float highlights) {
        this.highlights = highlights;
    }

    /**
     * Above 0 the shader takes 5 times the centre minus each of the four edge neighbours; at or
     * below 0 it weights the centre and each neighbour by 0.2. Both kernels sum to 1. A weight of
     * 2 goes past the kernel result: a centre of 0.5 sharpened to 0.7 becomes 0.9 before clamping.
     */
    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    /**
     * The shader overlay-blends each channel with a fixed warm colour, then mixes toward the
     * result by this weight. A channel at 0.4 against warm red 0.93 overlays to 0.744, and a
     * temperature of 0.5 mixes that to 0.572.
     */
    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    /**
     * Maps the editor's -1..1 range to 0.5..1.5, so 0 becomes the neutral 1.0. The shader raises
     * colour to 1/gamma: an input of 0.5 gives gamma 1.25 and exponent 0.8, so a 0.25 channel
     * rises to about 0.33.
     */
    public void setGamma(float gamma) {
        this.gamma = gamma / 2.0f + 1.0f;
    }

    /**
     * After the colour matrix, 0..1 is remapped to blacks/2 .. 1 + whites/2 and clamped. Blacks
     * 0.4 lifts 0 to 0.2 and 0.5 to 0.6, while a negative value pushes the darkest channels below
     * 0 into the clamp.
     */
    public void setBlacks(float blacks) {
        this.blacks = blacks;
    }

    /**
     * Whites 0.4 raises the top of the range to 1.2, so every channel above about 0.83 clips to 1.
     */
    public void setWhites(float whites) {
        this.whites = whites;
    }

    /**
     * This setter and the next three rebuild both colour arrays at once through updateColorMatrix,
     * allocating new arrays on each call.
     */
    public void setBrightness(float brightness) {
        this.brightness = brightness;
        updateColorMatrix();
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
        updateColorMatrix();
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
        updateColorMatrix();
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
        updateColorMatrix();
    }

    /**
     * ColorMatrixFactory takes its arguments as brightness, saturation, contrast, exposure, which
     * is not the field order; mixing them up would swap adjustments.
     */
    public void updateColorMatrix() {
        setColorMatrix(ColorMatrixFactory.createFilterMatrix(brightness, saturation, contrast, exposure));
    }

    /**
     * Android's ColorMatrix is 4 rows of 5 floats. Entries 0-3, 5-8, 10-13 and 15-18 are the
     * per-channel coefficients, and 4, 9, 14 and 19 are the translations.
     */
    public void setColorMatrix(ColorMatrix matrix) {
        colorMatrix = new float[16];
        colorOffset = new float[4];

        final float[] matrixArray = matrix.getArray();
        // Each row's four coefficients become four consecutive floats, which glUniformMatrix4fv
        // without transpose reads as one column. The shader's row-vector product then reproduces
        // the ColorMatrix rule R' = a*R + b*G + c*B + d*A.
        System.arraycopy(matrixArray, 0, colorMatrix, 0, 4);
        System.arraycopy(matrixArray, 5, colorMatrix, 4, 4);
        System.arraycopy(matrixArray, 10, colorMatrix, 8, 4);
        System.arraycopy(matrixArray, 15, colorMatrix, 12, 4);

        // ColorMatrix translations are on a 0..255 scale but the shader works in 0..1, so a
        // translation of 25.5 becomes 0.1.
        colorOffset = new float[]{
                matrixArray[4] / 255,
                matrixArray[9] / 255,
                matrixArray[14] / 255,
                matrixArray[19] / 255
        };
    }

    /**
     * The clone shares the colour arrays with this filter. This is only harmless while
     * setColorMatrix keeps allocating new arrays; pixelDimen is copied, since setTexelSize writes
     * into it.
     */
    @Override
    public AdjustFilter clone() {
        // The constructor builds fresh colour arrays, which the next lines replace with this
        // filter's. Uniform locations are not copied and stay 0 until getUniformLocations runs for
        // the clone.
        AdjustFilter clone = new AdjustFilter();

        clone.colorMatrix = colorMatrix;
        clone.colorOffset = colorOffset;
        clone.shadows = shadows;
        clone.highlights = highlights;
        clone.sharpness = sharpness;
        clone.gamma = gamma;
        clone.temperature = temperature;
        clone.blacks = blacks;
        clone.whites = whites;
        clone.pixelDimen = pixelDimen.clone();
        clone.brightness = brightness;
        clone.exposure = exposure;
        clone.contrast = contrast;
        clone.saturation = saturation;
        clone.grain = grain;
        clone.vignette = vignette;
        clone.vignetteEnd = vignetteEnd;

        return clone;
    }

    /**
     * Looks up the locations of the shader's uniforms.
     */
    @Override
    protected void getUniformLocations() {
        // Looks up the superclass's uniforms first; this.program has to be linked for any name to
        // resolve.
        super.getUniformLocations();
        shadowsLocation = GLES20.glGetUniformLocation(this.program, "shadows");
        highlightsLocation = GLES20.glGetUniformLocation(this.program, "highlights");
        sharpnessLocation = GLES20.glGetUniformLocation(this.program, "sharpness");
        pixelDimenLocation = GLES20.glGetUniformLocation(this.program, "pixelDimen");
        temperatureLocation = GLES20.glGetUniformLocation(this.program, "temperature");
        gammaLocation = GLES20.glGetUniformLocation(this.program, "gamma");
        blacksLocation = GLES20.glGetUniformLocation(this.program, "blacks");
        whitesLocation = GLES20.glGetUniformLocation(this.program, "whites");
        colorMatrixLocation = GLES20.glGetUniformLocation(this.program, "colorMatrix");
        colorOffsetLocation = GLES20.glGetUniformLocation(this.program, "colorOffset");

        // The vignette values use the shader names vigStart and end, not the field names.
        vignetteStartLocation = GLES20.glGetUniformLocation(this.program, "vigStart");
        vignetteEndLocation = GLES20.glGetUniformLocation(this.program, "end");
        grainLocation = GLES20.glGetUniformLocation(this.program, "grain");
    }

    /**
     * Uploads the current values to the shader's uniforms.
     */
    @Override
    protected void bindUniforms() {
        // Every uniform is re-sent on each bind, so setters only need to update fields; the
        // program has to be in use for glUniform calls to reach it.
        super.bindUniforms();
        GLES20.glUniform1f(sharpnessLocation, sharpness);
        GLES20.glUniform2f(pixelDimenLocation, pixelDimen[0], pixelDimen[1]);
        GLES20.glUniform1f(shadowsLocation, shadows);
        GLES20.glUniform1f(highlightsLocation, highlights);
        GLES20.glUniform1f(temperatureLocation, temperature);
        GLES20.glUniform1f(gammaLocation, gamma);
        GLES20.glUniform1f(blacksLocation, blacks);
        GLES20.glUniform1f(whitesLocation, whites);
        // With transpose false, the column-major layout built in setColorMatrix is uploaded as is.
        GLES20.glUniformMatrix4fv(colorMatrixLocation, 1, false, colorMatrix, 0);
        GLES20.glUniform4f(colorOffsetLocation, colorOffset[0], colorOffset[1], colorOffset[2], colorOffset[3]);

        GLES20.glUniform1f(vignetteStartLocation, vignette);
        GLES20.glUniform1f(grainLocation, grain);
        GLES20.glUniform1f(vignetteEndLocation, vignetteEnd);

    }

    /**
     * AdjustValues supplies values already divided by 100; setGamma maps the stored -1..1 value
     * here. The four colour-matrix setters each rebuild the arrays, so one call rebuilds them four
     * times.
     */
    public void applyValues(AdjustValues values) {
        setShadows(values.getShadows());
        setHighlights(values.getHighlights());
        setSharpness(values.getSharpen());
        setBrightness(values.getBrightness());
        setExposure(values.getExposure());
        setContrast(values.getContrast());
        setSaturation(values.getSaturation());
        setVignette(values.getVignette());
        setGamma(values.getGamma());
        setTemperature(values.getTemperature());
        setBlacks(values.getBlacksValue());
        setWhites(values.getWhites());
        setGrain(values.getGrain());
    }

    /**
     * The fade starts at (1 - |v|) times the centre-to-corner distance of about 0.707 in texture
     * units and spans 0.7 of that distance. At 0 it starts at the corners, so nothing changes. At
     * 0.5 it starts at 0.354, and a corner reaches about 80% of the vignette colour.
     */
    public void setVignette(float vignette) {
        this.vignette = vignette;
    }

    /**
     * Above 0 the shader adds one pseudo-random offset, the same for all three channels, within
     * -0.25..0.25 times grain. It is seeded by texture position, with y scaled by height over
     * width taken from pixelDimen.
     */
    public void setGrain(float grain) {
        this.grain = grain;
    }
}
