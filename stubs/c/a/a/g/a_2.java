// Stand-in for the GL filter library's video builder (not served; obfuscated names kept): a video
// as the pipeline's start point.
package c.a.a.g;

import android.net.Uri;

import app.filter.core.render.GlRenderer;

public class a_2 extends c.a.a.a_2.Builder<a_2> {
    private final Uri uri;

    public a_2(Uri uri) {
        this.uri = uri;
    }

    /** a = setLoop: the player would start again at the end; no player runs here. */
    public a_2 a(boolean loop) {
        return this;
    }

    @Override
    protected GlRenderer startPoint() {
        b_2 input = new b_2();
        input.B();
        return input;
    }

    /** Width / height as shown, after the video's rotation. */
    @Override
    protected float aspectRatio() {
        c.a.a.f.c.b_2.b_3 info = c.a.a.f.c.b_2.a(uri.getPath());
        boolean sideways = info.e == 90 || info.e == 270;
        int width = sideways ? info.c : info.b;
        int height = sideways ? info.b : info.c;
        return width > 0 && height > 0 ? (float) width / height : 0;
    }
}
