/*
 * Recolors each pixel through a lookup texture in a fragment shader and mixes the result with the
 * original by an intensity uniform. The lookup resource id goes to the multi-texture base class
 * and is also kept, so clone can rebuild an equal filter. Intensity lives on the Java side until
 * bindUniforms uploads it at the location found by getUniformLocations.
 */
package app.filter.effect;

import android.content.Context;
import android.opengl.GLES20;

import app.filter.MultiTextureFilter;

public class LookupFilter extends MultiTextureFilter {

	private Context context;
	private int lookupRes;
	private float intensity = 1.0f;
	private int intensityLocation;

	public LookupFilter(final Context context, final int lookupRes) {
		super(context, new int[]{lookupRes});
		this.context = context;
		this.lookupRes = lookupRes;
	}

	/**
	 * No range check: the shader's mix extrapolates past the source or lookup color for values
	 * outside 0 to 1. A new value reaches the GPU only on the next bindUniforms.
	 */
	public void setIntensity(float intensity) {
		this.intensity = intensity;
	}

	@Override
	protected void bindUniforms() {
		super.bindUniforms();
		GLES20.glUniform1f(intensityLocation, intensity);
	}

	@Override
	protected void getUniformLocations() {
		super.getUniformLocations();
		intensityLocation = GLES20.glGetUniformLocation(program, "intensity");
	}

	@Override
	public LookupFilter clone() {
		// Builds a fresh instance from the constructor arguments instead of copying fields, so the
		// copy starts with intensityLocation 0 and must look it up again.
		LookupFilter clone = new LookupFilter(context,lookupRes);
		clone.setIntensity(intensity);
		return clone;
	}

	// Color lookup through an 8x8 tiled table, mixed with the source by intensity.
	@Override
	protected String getFragmentShader() {
		// blueColor scales blue to 0..63, since size * + size - 1.0 is 8 * 8 - 1. Example: blue
		// 0.5 gives 31.5; floor 31 is tile x 7, y 3, ceil 32 is tile x 0, y 4, and fract 0.5 mixes
		// the two equally. Clamping to 0.01..0.99 keeps ceil at most 63, inside the 8x8 grid. Each
		// sampled position is inset by bb from both edges of its tile.
		return "precision highp float;\n" +
				"\n" +
				"varying vec2 textureCoordinate;\n" +
				"\n" +
				"uniform sampler2D inputImageTexture;\n" +
				"uniform sampler2D inputImageTexture2;\n" +
				"\n" +
				"uniform mediump float intensity;\n" +
				"\n" +
				"const float minLimit = 0.01;\n" +
				"const float maxLimit = 0.99;\n" +
				"\n" +
				"const float size = 8.0;\n" +
				"const float aa = 1.0 / size;\n" +
				"const float bb = 0.5 / 1728.0;\n" +
				"\n" +
				"void main()\n" +
				"{\n" +
				"    vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
				"    \n" +
				"    float blueColor = clamp(textureColor.b, minLimit, maxLimit) * (size * + size - 1.0);\n" +
				"    \n" +
				"    vec2 quad1;\n" +
				"    quad1.y = floor(floor(blueColor) * aa);\n" +
				"    quad1.x = floor(blueColor) - (quad1.y * size);\n" +
				"    \n" +
				"    vec2 quad2;\n" +
				"    quad2.y = floor(ceil(blueColor) * aa);\n" +
				"    quad2.x = ceil(blueColor) - (quad2.y * size);\n" +
				"    \n" +
				"    vec2 texPos1;\n" +
				"    texPos1.x = (quad1.x * aa) + bb + ((aa - bb * 2.0) * clamp(textureColor.r, minLimit, maxLimit));\n" +
				"    texPos1.y = (quad1.y * aa) + bb + ((aa - bb * 2.0) * clamp(textureColor.g, minLimit, maxLimit));\n" +
				"    \n" +
				"    vec2 texPos2;\n" +
				"    texPos2.x = (quad2.x * aa) + bb + ((aa - bb * 2.0) * clamp(textureColor.r, minLimit, maxLimit));\n" +
				"    texPos2.y = (quad2.y * aa) + bb + ((aa - bb * 2.0) * clamp(textureColor.g, minLimit, maxLimit));\n" +
				"    \n" +
				"    \n" +
				"    vec4 newColor1 = texture2D(inputImageTexture2, texPos1);\n" +
				"    vec4 newColor2 = texture2D(inputImageTexture2, texPos2);\n" +
				"    \n" +
				"    vec4 newColor = mix(newColor1, newColor2, fract(blueColor));\n" +
				"    vec4 fragColor = vec4(newColor.rgb, textureColor.w);\n" +
				"    gl_FragColor = mix(textureColor, fragColor, intensity);\n" +
				"}";
	}

}
