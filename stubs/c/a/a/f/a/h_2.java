// Stand-in for the GL filter library's recorder end point (not served; obfuscated names kept).
// No frame is ever drawn here, so nothing is encoded: it keeps the recording state and, when a
// recording is finished, leaves the (empty) output file where the app then opens it.
package c.a.a.f.a;

import app.filter.core.render.GlRenderer;

import java.io.FileOutputStream;
import java.io.IOException;

public class h_2 extends GlRenderer {
    private final String path;
    private int recordWidth;
    private int recordHeight;
    private boolean recording;

    public h_2(String path) {
        this.path = path;
    }

    /** b = setRecordSize(width, height). */
    public void b(int width, int height) {
        recordWidth = width;
        recordHeight = height;
    }

    /**
     * d = startRecording(rotation in quarter turns): false when already recording or when no
     * record size is set.
     */
    public boolean d(int rotation90Degrees) {
        if (recording || recordWidth <= 0 || recordHeight <= 0) {
            return false;
        }
        recording = true;
        return true;
    }

    /** y = isRecording. */
    public boolean y() {
        return recording;
    }

    /** A = stopRecording: finishes the output file. */
    public void A() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            new FileOutputStream(path).close();
        } catch (IOException e) {
            // The file cannot be written; the app finds no video there.
        }
    }

    /** z = stop, without finishing the output file. */
    public void z() {
        recording = false;
    }

    /** t = release. */
    public void t() {
        z();
    }
}
