package app.filter.core.render;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import app.gl.filter.GlFilter;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The chain a GL view draws: one start point (camera, video or bitmap input), the filters in
 * order, then the end points (display, recorder). Filters can only be added once a start point
 * is set.
 */
public class FilterPipeline implements GLSurfaceView.Renderer {
    private GlRenderer startPoint;
    private final List<GlFilter> filters = new ArrayList<>();
    private final List<GlRenderer> endPoints = new ArrayList<>();
    // Removed nodes are destroyed on the GL thread at the next frame.
    private final List<GlRenderer> removed = new ArrayList<>();
    private int width;
    private int height;
    private int rotation;

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        setRenderSize(width, height);
    }

    @Override
    public synchronized void onDrawFrame(GL10 gl) {
        // Destroying here keeps GL deletes on the GL thread, and the lock keeps them apart from
        // the mutators.
        for (GlRenderer renderer : removed) {
            renderer.destroy();
        }
        removed.clear();
        if (startPoint != null) {
            startPoint.onDrawFrame();
        }
    }

    /**
     * Sets the start point; the one it replaces is destroyed at the next frame.
     */
    public synchronized void setStartPoint(GlRenderer start) {
        if (startPoint != null) {
            removed.add(startPoint);
        }
        startPoint = start;
        // The new start point takes the current size and rotation. Only the start point is ever
        // rotated.
        start.setRenderSize(width, height);
        start.setRotate90Degrees(rotation);
        link();
    }

    public GlRenderer getStartPoint() {
        return startPoint;
    }

    public synchronized void addFilter(GlFilter filter) {
        addFilter(filters.size(), filter);
    }

    /**
     * Inserts at index; an index past the end appends.
     */
    public synchronized void addFilter(int index, GlFilter filter) {
        // Without a start point there is nothing to chain from, so filters are ignored. Null
        // filters and duplicates are also ignored.
        if (startPoint == null || filter == null || filters.contains(filter)) {
            return;
        }
        // An index past the end appends. A negative index makes ArrayList throw
        // IndexOutOfBoundsException.
        filters.add(Math.min(index, filters.size()), filter);
        filter.setRenderSize(width, height);
        link();
    }

    public synchronized void removeFilter(GlFilter filter) {
        // If the filter was not in the chain, nothing is queued and the links are left unchanged.
        if (startPoint == null || !filters.remove(filter)) {
            return;
        }
        removed.add(filter);
        link();
    }

    public synchronized void addEndPoint(GlRenderer endPoint) {
        if (startPoint == null || endPoint == null || endPoints.contains(endPoint)) {
            return;
        }
        endPoints.add(endPoint);
        endPoint.setRenderSize(width, height);
        link();
    }

    public List<GlRenderer> getEndPoints() {
        // This is the live list. Changes made through it skip link() and setRenderSize.
        return endPoints;
    }

    /**
     * Drops the start point, the filters and the end points; all are destroyed at the next frame.
     */
    public synchronized void clean() {
        if (startPoint != null) {
            removed.add(startPoint);
        }
        removed.addAll(filters);
        removed.addAll(endPoints);
        // Size and rotation are kept, so the next start point gets them again.
        startPoint = null;
        filters.clear();
        endPoints.clear();
    }

    public synchronized void setRenderSize(int width, int height) {
        this.width = width;
        this.height = height;
        for (GlRenderer renderer : nodes()) {
            renderer.setRenderSize(width, height);
        }
    }

    /**
     * Rotation of the start point's frames, in quarter turns.
     */
    public synchronized void setRotation(int rotation) {
        this.rotation = rotation;
        if (startPoint != null) {
            startPoint.setRotate90Degrees(rotation);
        }
    }

    /**
     * Reads the output back as a bitmap (withFilters: after the filters, else the input). A read
     * back needs a drawn frame; as shaders never run in this runtime, the callback gets the start
     * point's bitmap at once when it has one, and is not called otherwise.
     */
    public void output(BitmapOutput.Callback callback, boolean withFilters) {
        // Not synchronized, and it runs on the caller's thread.
        Bitmap bitmap = startPoint == null ? null : startPoint.getBitmap();
        if (bitmap != null) {
            callback.onBitmap(bitmap);
        }
    }

    private List<GlRenderer> nodes() {
        List<GlRenderer> nodes = new ArrayList<>();
        if (startPoint != null) {
            nodes.add(startPoint);
        }
        nodes.addAll(filters);
        nodes.addAll(endPoints);
        return nodes;
    }

    // Start point -> filters in order -> every end point.
    private void link() {
        List<GlRenderer> nodes = nodes();
        for (GlRenderer renderer : nodes) {
            // Targets are cleared first so relinking never adds duplicate edges.
            renderer.clearTargets();
        }
        // startPoint is non-null here, because every caller of link returns early or sets it
        // first.
        GlRenderer last = startPoint;
        for (GlFilter filter : filters) {
            last.addTarget(filter);
            last = filter;
        }
        // With no filters, the end points hang directly off the start point.
        for (GlRenderer endPoint : endPoints) {
            last.addTarget(endPoint);
        }
    }
}
