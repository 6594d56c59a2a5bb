// Stand-in for the GL filter library's camera input (not served): the start point fed by the
// camera. The library hands the camera a GL texture and starts the preview on the GL thread,
// which never runs here, so the preview is started at once and no frame reaches the pipeline.
package c.a.a.b;

import android.hardware.Camera;

import app.filter.core.render.GlRenderer;

public class CameraInput extends GlRenderer {

    public CameraInput(Camera camera) {
        camera.startPreview();
    }
}
