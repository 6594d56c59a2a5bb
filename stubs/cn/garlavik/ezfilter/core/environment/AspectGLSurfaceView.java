// Stand-in for the GL filter library's aspect-ratio GL view (not served): the base GL view; the
// fit view subclass does its own sizing.
package cn.garlavik.ezfilter.core.environment;

import android.content.Context;
import android.util.AttributeSet;

public class AspectGLSurfaceView extends BaseGLSurfaceView {

    public AspectGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
