// Stand-in for the GL filter library's camera builder (not served; obfuscated names kept): the
// camera preview as the pipeline's start point.
package c.a.a.b;

import android.hardware.Camera;

import app.filter.core.render.GlRenderer;

public class a_2 extends c.a.a.a_2.Builder<a_2> {
    private final Camera camera;
    private final Camera.Size size;

    public a_2(Camera camera, Camera.Size size) {
        this.camera = camera;
        this.size = size;
    }

    @Override
    protected GlRenderer startPoint() {
        return new CameraInput(camera);
    }

    /** Camera sizes are landscape; the preview is shown upright, so height / width. */
    @Override
    protected float aspectRatio() {
        return size.width > 0 ? (float) size.height / size.width : 0;
    }
}
