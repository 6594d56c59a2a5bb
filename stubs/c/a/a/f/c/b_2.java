// Stand-in for the GL filter library's media helper (not served; obfuscated names kept): video
// metadata read with MediaMetadataRetriever.
package c.a.a.f.c;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

public class b_2 {

    /** a = getMetadata(path); all values are 0 when the file cannot be read. */
    public static b_3 a(String path) {
        b_3 info = new b_3();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            info.b = (int) read(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            info.c = (int) read(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            info.d = read(retriever, MediaMetadataRetriever.METADATA_KEY_DURATION);
            info.e = (int) read(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        } catch (RuntimeException e) {
            // Not a readable media file.
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                // Nothing more to free.
            }
        }
        return info;
    }

    private static long read(MediaMetadataRetriever retriever, int key) {
        String value = retriever.extractMetadata(key);
        return value == null ? 0 : Long.parseLong(value);
    }

    /** Metadata: b width, c height, d duration in ms, e rotation in degrees. */
    public static class b_3 {
        public int b;
        public int c;
        public long d;
        public int e;
    }
}
