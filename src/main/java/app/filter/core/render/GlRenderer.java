package app.filter.core.render;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the filter pipeline: it draws at the render size and hands its output on to its
 * targets. The base node draws nothing itself (the display end point is a plain node).
 */
public class GlRenderer {
    protected int width;
    protected int height;
    protected int rotate90Degrees;
    /**
     * Targets are drawn in the order they were added.
     */
    private final List<GlRenderer> targets = new ArrayList<>();

    public void setRenderSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setRotate90Degrees(int rotate90Degrees) {
        this.rotate90Degrees = rotate90Degrees;
    }

    /**
     * There is no duplicate check; a target added twice is drawn twice per frame.
     */
    public void addTarget(GlRenderer target) {
        targets.add(target);
    }

    public void clearTargets() {
        targets.clear();
    }

    /**
     * Runs on the GL thread: this node's own drawing, then its targets in order.
     */
    public void onDrawFrame() {
        for (GlRenderer target : targets) {
            // Drawing recurses depth-first, so a start point draws the whole chain below it.
            target.onDrawFrame();
        }
    }

    /**
     * Frees this node's GL objects on the GL thread; the base node holds none.
     */
    public void destroy() {
    }

    /**
     * The bitmap a start point draws from, or null when it draws from a camera or video.
     */
    public Bitmap getBitmap() {
        return null;
    }
}
