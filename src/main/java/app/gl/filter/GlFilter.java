package app.gl.filter;

import android.opengl.GLES20;

import app.filter.core.render.GlRenderer;

/**
 * A shader stage of the pipeline. This base class passes the image through unchanged, which
 * callers use as an empty slot; subclasses supply their fragment shader and uniforms.
 */
public class GlFilter extends GlRenderer {
    /**
     * Subclass fragment shaders read textureCoordinate, which this shader writes.
     */
    private static final String VERTEX_SHADER = "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "varying vec2 textureCoordinate;\n" +
            "void main() {\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}";

    /**
     * The linked program, 0 until the first frame builds it.
     */
    protected int program;
    private int inputTextureLocation;

    /**
     * Samples the input as uniform inputImageTexture at varying textureCoordinate.
     */
    protected String getFragmentShader() {
        return "precision mediump float;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "void main() {\n" +
                "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "}";
    }

    /**
     * Runs once, right after the program is linked.
     */
    protected void getUniformLocations() {
        inputTextureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
    }

    /**
     * Runs every frame with the program in use; the input is on texture unit 0.
     */
    protected void bindUniforms() {
        GLES20.glUniform1i(inputTextureLocation, 0);
    }

    @Override
    public void onDrawFrame() {
        // The program is built on the GL thread at the first frame. It is built again after
        // destroy resets it to 0.
        if (program == 0) {
            program = GLES20.glCreateProgram();
            attachShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
            attachShader(GLES20.GL_FRAGMENT_SHADER, getFragmentShader());
            GLES20.glLinkProgram(program);
            // This runs after linking, because uniform locations only exist on a linked program.
            getUniformLocations();
        }
        // The program must be current before bindUniforms, since glUniform* applies to the program
        // in use.
        GLES20.glUseProgram(program);
        bindUniforms();
        super.onDrawFrame();
    }

    private void attachShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        GLES20.glAttachShader(program, shader);
        // Per GL, an attached shader is only flagged for deletion. It is freed when the program is
        // deleted.
        GLES20.glDeleteShader(shader);
    }

    @Override
    public void destroy() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            // Resetting to 0 makes the next frame rebuild the program and makes a second destroy
            // do nothing.
            program = 0;
        }
    }
}
