/*
 * Blends one overlay texture over the source image on the GPU, with a float uniform that scales
 * the overlay's alpha. The constructor passes the overlay resource id to the multi-texture base
 * class. getUniformLocations reads the amount uniform's location from the program, and
 * bindUniforms uploads the current amount there, so the location must be fetched before uniforms
 * are bound.
 */
package app.filter.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.filter.MultiTextureFilter;

public class AlphaBlendFilter extends MultiTextureFilter {

	/**
	 * Factor applied to the overlay alpha in the shader; the default 1.0 leaves that alpha
	 * unchanged.
	 */
	private float amount = 1.0f;

	/**
	 * Holds 0 until getUniformLocations runs.
	 */
	private int amountLocation;

	private Context context;

	public AlphaBlendFilter(final Context context, final int overlayId) {
		super(context, new int[]{overlayId});
		this.context = context;
	}

	// Returns a new filter with the same amount that blends the given bitmap.
	public AlphaBlendFilter withOverlay(final Bitmap overlay) {
		AlphaBlendFilter clone = new AlphaBlendFilter(context,0);
		// Copied field to field because amount has no setter. The new filter shares this filter's
		// context, while this instance keeps its own overlay.
		clone.amount = amount;
		clone.setBitmaps(context, new Bitmap[]{overlay});
		return clone;
	}

	@Override
	protected void bindUniforms() {
		super.bindUniforms();
		GLES20.glUniform1f(amountLocation, amount);
	}

	@Override
	protected void getUniformLocations() {
		super.getUniformLocations();
		amountLocation = GLES20.glGetUniformLocation(program, "amount");
	}

	// Draws the vertically flipped overlay over the source, its alpha scaled by amount.
	@Override
	protected String getFragmentShader() {
		// Example: amount 0.5 on an opaque overlay pixel gives c2.a 0.5. Output alpha is then 0.5
		// + 0.5 * c1.a, and each source channel is weighted by c1.a * 0.5 before the overlay color
		// is added.
		return "precision highp float;\n" +
				"uniform sampler2D inputImageTexture;\n" +
				"uniform sampler2D inputImageTexture2;\n" +
				"varying vec2 textureCoordinate;\n" +
				"uniform float amount;\n" +
				"\n" +
				"void main()\n" +
				"{\n" +
				"    lowp vec4 c1 = texture2D(inputImageTexture, textureCoordinate);\n" +
				"    lowp vec4 c2 = texture2D(inputImageTexture2, vec2(textureCoordinate.x, 1.0 - textureCoordinate.y));\n" +
				"    c2.a = c2.a * amount;\n" +
				"    \n" +
				"    lowp vec4 outputColor;\n" +
				"     \n" +
				"    outputColor.r = c2.r + c1.r * c1.a * (1.0 - c2.a);\n" +
				"\n" +
				"    outputColor.g = c2.g + c1.g * c1.a * (1.0 - c2.a);\n" +
				"    \n" +
				"    outputColor.b = c2.b + c1.b * c1.a * (1.0 - c2.a);\n" +
				"    \n" +
				"    outputColor.a = c2.a + c1.a * (1.0 - c2.a);\n" +
				"    \n" +
				"    gl_FragColor = outputColor;\n" +
				"}";
	}

}
