/*
 * Adds extra image textures to a GlFilter's shader. On the frame where the base class builds its
 * program, it creates one texture per drawable id and fills each one from a set bitmap or from the
 * decoded drawable. After linking it looks up one sampler uniform per texture, and every frame it
 * binds texture i to unit i + 1, leaving unit 0 for the input. destroy deletes the textures and
 * the program, so the next frame rebuilds both.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import app.gl.filter.GlFilter;

/**
 * A filter with extra input textures, bound as inputImageTexture2, inputImageTexture3, ... They
 * are loaded at the first frame, from the given bitmaps where set, else from the drawable ids.
 */
public class MultiTextureFilter extends GlFilter {
    private final Context context;
    private final int[] drawableIds;
    private Bitmap[] bitmaps;
    private final int[] textures;
    private final int[] textureLocations;

    public MultiTextureFilter(Context context, int[] drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
        // bitmaps starts out all null, so every texture comes from its drawable until setBitmaps
        // replaces the array.
        this.bitmaps = new Bitmap[drawableIds.length];
        this.textures = new int[drawableIds.length];
        this.textureLocations = new int[drawableIds.length];
    }

    /**
     * Bitmaps used instead of the drawables, by index.
     */
    public void setBitmaps(Context context, Bitmap[] bitmaps) {
        this.bitmaps = bitmaps;
    }

    @Override
    public void onDrawFrame() {
        // program is still 0 here only on frames where super.onDrawFrame will build it, so the
        // textures are made together with the program.
        if (program == 0) {
            GLES20.glGenTextures(textures.length, textures, 0);
            for (int i = 0; i < textures.length; i++) {
                // If the bitmap array is shorter than drawableIds, the drawables past its end are
                // used. With one bitmap and two ids, texture 1 is decoded from drawableIds[1].
                Bitmap bitmap = i < bitmaps.length && bitmaps[i] != null ? bitmaps[i]
                        : BitmapFactory.decodeResource(context.getResources(), drawableIds[i]);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            }
        }
        super.onDrawFrame();
    }

    @Override
    protected void getUniformLocations() {
        super.getUniformLocations();
        for (int i = 0; i < textures.length; i++) {
            // Index 0 maps to inputImageTexture2 and index 1 to inputImageTexture3.
            textureLocations[i] = GLES20.glGetUniformLocation(program, "inputImageTexture" + (i + 2));
        }
    }

    @Override
    protected void bindUniforms() {
        super.bindUniforms();
        for (int i = 0; i < textures.length; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glUniform1i(textureLocations[i], i + 1);
        }
    }

    @Override
    public void destroy() {
        GLES20.glDeleteTextures(textures.length, textures, 0);
        super.destroy();
    }
}
