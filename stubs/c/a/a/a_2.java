// Stand-in for the GL filter library's entry point (not served; its names are obfuscated in the
// callers and kept): builders that wire a camera or a video into a preview view's pipeline.
package c.a.a;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;

import app.filter.core.render.FilterPipeline;
import app.filter.core.render.GlRenderer;
import app.gl.filter.GlFilter;
import cn.garlavik.ezfilter.core.environment.PreviewHost;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    /** a(camera, previewSize): a builder for the camera preview. */
    public static c.a.a.b.a_2 a(Camera camera, Camera.Size size) {
        return new c.a.a.b.a_2(camera, size);
    }

    /** a(uri): a builder for a video. */
    public static c.a.a.g.a_2 a(Uri uri) {
        return new c.a.a.g.a_2(uri);
    }

    /** a(bitmap): a builder for a still image. */
    public static c.a.a.image.BitmapBuilder a(Bitmap bitmap) {
        return new c.a.a.image.BitmapBuilder(bitmap);
    }

    public abstract static class Builder<T extends Builder<T>> {
        private final List<GlFilter> filters = new ArrayList<>();
        private String recordPath;

        /** The input node; made when the builder is wired into a view. */
        protected abstract GlRenderer startPoint();

        /** Width / height of the input as shown, or 0 when unknown. */
        protected abstract float aspectRatio();

        /** a_6 = addFilter: filters run in the order added. */
        @SuppressWarnings("unchecked")
        public T a_6(GlFilter filter) {
            filters.add(filter);
            return (T) this;
        }

        /**
         * a_7 = enableRecord(outputPath, recordVideo, recordAudio): adds a recorder end point
         * writing to the path. The two flags choose the encoded tracks; no encoder runs here.
         */
        @SuppressWarnings("unchecked")
        public T a_7(String path, boolean recordVideo, boolean recordAudio) {
            recordPath = path;
            return (T) this;
        }

        /**
         * c = into(view): rebuilds the view's pipeline from this builder and starts rendering.
         */
        public FilterPipeline c(PreviewHost host) {
            FilterPipeline pipeline = host.getRenderPipeline();
            pipeline.clean();
            host.setStartPoint(startPoint());
            float ratio = aspectRatio();
            if (ratio > 0 && host.scaleBy(ratio, 0, 0)) {
                host.requestLayout();
            }
            // The display end point draws the chain's output on the view.
            pipeline.addEndPoint(new GlRenderer());
            if (recordPath != null) {
                pipeline.addEndPoint(new c.a.a.f.a.h_2(recordPath));
            }
            for (GlFilter filter : filters) {
                pipeline.addFilter(filter);
            }
            host.requestRender();
            return pipeline;
        }
    }
}
