/*
 * Zooms into the centre of the input texture: the fragment shader scales each texture coordinate
 * about (0.5, 0.5) by cropRatio before sampling. setCropRatio only stores the pair, and
 * bindUniforms uploads it on every draw.
 */
package app.filter.effect;

import android.opengl.GLES20;

import app.gl.filter.GlFilter;

public class CropFilter extends GlFilter {

	private float cropRatioX = 1.0f ;
	private float cropRatioY = 1.0f ;

	private int cropRatioLocation ;

    /**
     * A ratio of 0.5 on x makes output x = 0 sample 0.25 and x = 1 sample 0.75, stretching the
     * middle half across the width. The default 1.0 leaves coordinates unchanged. Values above 1
     * reach outside 0..1, where the texture's wrap mode decides what is drawn.
     */
    public void setCropRatio(float x,float y){
    	cropRatioX = x ;
    	cropRatioY = y ;
    }

	@Override
	protected void bindUniforms() {
		super.bindUniforms();
		GLES20.glUniform2f(cropRatioLocation, cropRatioX,cropRatioY);
	}

	@Override 
	protected void getUniformLocations() {		
		super.getUniformLocations();
		cropRatioLocation = GLES20.glGetUniformLocation(this.program, "cropRatio");
	}
	
    @Override
    protected String getFragmentShader() {  	
        return
        		"precision highp float;\n"+
        	    "\n"+
        		"varying vec2 textureCoordinate;\n"+
        		"\n"+
                "uniform sampler2D inputImageTexture;\n"+
                "\n"+
                "uniform vec2 cropRatio;\n"+
                "\n"+
        		"void main()\n"+
        		"{\n"+
        		"   \tvec2 destCoord;\n"+
        		"   \tdestCoord.y = (textureCoordinate.y - 0.5) * cropRatio.y + 0.5;\n"+
        		"   \tdestCoord.x = (textureCoordinate.x - 0.5) * cropRatio.x + 0.5;\n"+
        		"\n"+
        		"    gl_FragColor = texture2D(inputImageTexture, destCoord);\n"+
        		"}";
    }
}
