// Stand-in for the GL filter library's base GL view (not served): a plain GLSurfaceView. Its GL
// thread never draws on a host without GL, so the pipeline's GL code never runs here.
package cn.garlavik.ezfilter.core.environment;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class BaseGLSurfaceView extends GLSurfaceView {

    public BaseGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
