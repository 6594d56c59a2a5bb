// Stand-in for the GL filter library's offscreen video exporter (not served; the callers'
// obfuscated method names are kept). Transcoding through the filters needs GL and a codec, which
// do not run here: the export copies the source unchanged and reports progress as it goes.
package video.core.base.render.export;

import app.gl.filter.GlFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoExporter {
    private final String source;
    private ProgressListener listener;

    public VideoExporter(String source) {
        this.source = source;
    }

    /** a(filter) = addFilter; filters would run on every frame, which never happens here. */
    public void a(GlFilter filter) {
    }

    /** a(listener) = setProgressListener. */
    public void a(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * a(outputPath) = save: blocks until the output is written. Progress is the media time
     * reached, in ns, here in proportion to the bytes copied.
     */
    public void a(String outputPath) throws IOException {
        File file = new File(source);
        double durationNs = c.a.a.f.c.b_2.a(source).d * 1e6;
        long total = file.length();
        long done = 0;
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(outputPath)) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                if (listener != null) {
                    listener.onProgress((long) (durationNs * done / total));
                }
            }
        }
    }

    public interface ProgressListener {
        /** Media time reached, in ns. */
        void onProgress(long timestampNs);
    }
}
