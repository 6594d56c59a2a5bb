// Stand-in for the GL filter library's video input (not served; obfuscated names kept): the
// start point a video player feeds. No frame is decoded here; it keeps the player's state.
package c.a.a.g;

import app.filter.core.render.GlRenderer;

public class b_2 extends GlRenderer {
    private boolean playing;

    /** y = isPlaying. */
    public boolean y() {
        return playing;
    }

    /** z = pause. */
    public void z() {
        playing = false;
    }

    /** A = stop (releases the player). */
    public void A() {
        playing = false;
    }

    /** B = start or resume. */
    public void B() {
        playing = true;
    }
}
