/*
 * Exercises the camera preview view under Robolectric: how it sizes itself for a ratio, a rotation
 * and a scale type, how preview sizes group by ratio, how touches become zoom and exposure steps,
 * and in what order its render pipeline draws filters. Each test uses the one view field. Sizing
 * is read by measuring the view with AT_MOST bounds. For gestures the view sits in a 400 by 400
 * parent, so finger movements become fractions of its size. Gesture results come back through the
 * listeners as GestureOverlay objects, whose applyStep moves a current value within given bounds.
 */
package com.sytato.kojicam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.camera.core.geometry.AspectRatio;
import app.camera.core.geometry.PreviewSize;
import app.camera.core.geometry.SizeList;
import app.filter.core.render.FilterPipeline;
import app.filter.core.render.GlRenderer;
import app.gl.filter.GlFilter;
import camera.render.script.layout.GestureType;
import camera.render.script.layout.GestureOverlay;
import cn.garlavik.ezfilter.core.environment.CameraTextureFitView;
import cn.garlavik.ezfilter.core.environment.PreviewSizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The camera preview view's sizing, gestures and filter chain. */
@RunWith(RobolectricTestRunner.class)
public class FilterPipelineTest {
    /**
     * A bare view with no attribute set; JUnit rebuilds it for each test method, so settings such
     * as rotation do not carry over.
     */
    private final CameraTextureFitView view = new CameraTextureFitView(RuntimeEnvironment.getApplication(), null);

    /**
     * AT_MOST lets the view pick any size up to the bounds, which exposes the ratio it keeps.
     */
    private void measure(int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
    }

    @Test
    public void previewFitsTheViewByScaleTypeAndRotation() {
        // A ratio of 0.75 (width over height) fitted into 1080 by 1920 keeps the full width and
        // gives 1080 / 0.75 = 1440 for the height, which still fits under 1920.
        view.scaleBy(0.75f, 0, 0);
        measure(1080, 1920);
        assertEquals(Arrays.asList(1080, 1440), Arrays.asList(view.getMeasuredWidth(), view.getMeasuredHeight()));
        // A quarter turn shows the preview on its side; five quarter turns are one.
        view.setRotation90Degrees(5);
        // With the preview on its side the ratio turns over, so the full 1080 width gives 1080 x
        // 0.75 = 810 for the height.
        measure(1080, 1920);
        assertEquals(Arrays.asList(1080, 810), Arrays.asList(view.getMeasuredWidth(), view.getMeasuredHeight()));
        view.setRotation90Degrees(0);
        // Crop fills the bounds instead of fitting inside them: the height takes the full 1920 and
        // the width grows to 1920 x 0.75 = 1440, past the 1080 bound.
        view.setScaleType(PreviewSizer.ScaleType.CENTER_CROP);
        measure(1080, 1920);
        assertEquals(Arrays.asList(1440, 1920), Arrays.asList(view.getMeasuredWidth(), view.getMeasuredHeight()));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aRatioOfZeroIsRefused() {
        view.scaleBy(0f, 0, 0);
    }

    @Test
    public void sizesAreGroupedByReducedRatio() {
        SizeList sizes = new SizeList();
        // 640x480, 320x240 and 800x600 all reduce to 4:3 and 1280x720 reduces to 16:9, so there
        // are two ratios.
        for (int[] s : new int[][] {{640, 480}, {320, 240}, {1280, 720}, {800, 600}}) {
            sizes.add(new PreviewSize(s[0], s[1]));
        }
        assertEquals(2, sizes.getAspectRatios().size());
        // 8:6 finds the same three sizes as 4:3, so lookups go by the reduced ratio. The group's
        // last entry is the 800 px wide size.
        assertEquals(3, sizes.sizesFor(AspectRatio.of(8, 6)).size());
        assertEquals(800, sizes.sizesFor(AspectRatio.of(4, 3)).last().getWidth());
        // A ratio that has no sizes gives null, not an empty group.
        assertNull(sizes.sizesFor(AspectRatio.of(1, 1)));
    }

    /**
     * Listeners and layout are in place before any event is sent; the fixed 400 px size is the
     * base the expected gesture steps are worked out from.
     */
    private void attachAndTouch(List<GestureOverlay> zooms, List<GestureOverlay> exposures, MotionEvent... events) {
        FrameLayout parent = new FrameLayout(view.getContext());
        parent.addView(view);
        view.attachOverlays(parent);
        view.setZoomListener(zooms::add);
        view.setExposureCorrectionListener(exposures::add);
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 400);
        for (MotionEvent e : events) {
            view.onTouchEvent(e);
        }
    }

    /**
     * Builds one event from (x, y) pairs, one pair per finger. Pointer ids run 0..n-1, so fingers
     * keep the same id across the events of a gesture. n is half the array length, so an odd
     * trailing value is ignored.
     */
    private static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now. Meta and button state are 0, x and y precision 1,
        // and device, edge flags, source and flags 0.
        return MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aPinchZoomsAndAVerticalScrollCorrectsExposureWithinBounds() {
        List<GestureOverlay> zooms = new ArrayList<>();
        List<GestureOverlay> exposures = new ArrayList<>();
        // The second finger goes down as pointer index 1, which the action carries in its
        // pointer-index bits.
        int pointer1Down = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // The fingers start 100 px apart, then spread to 200 and then to 220.
        attachAndTouch(zooms, exposures,
                touch(MotionEvent.ACTION_DOWN, 150, 200),
                touch(pointer1Down, 150, 200, 250, 200),
                touch(MotionEvent.ACTION_MOVE, 100, 200, 300, 200),
                touch(MotionEvent.ACTION_MOVE, 90, 200, 310, 200));
        assertTrue(zooms.size() > 0);
        GestureOverlay pinch = zooms.get(zooms.size() - 1);
        assertEquals(GestureType.PINCH, pinch.getGestureType());
        // The last step spread the fingers from 200 to 220 px apart, a scale of 1.1: +0.1 x 2 of the range.
        assertEquals(2f, pinch.applyStep(0f, 0f, 10f), 0.01f);
        // 9.5 + 2 would be 11.5, so the result is clamped at the upper bound 10.
        assertEquals(10f, pinch.applyStep(9.5f, 0f, 10f), 0.01f);

        // Lifting the finger ends the pinch; the next drag uses one finger only.
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, 90, 200));
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 300));
        // x shifts by only 2 px while y drops by 20 px per move, so the gesture is read as a
        // vertical scroll.
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 202, 280));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 202, 260));
        assertTrue(exposures.size() > 0);
        GestureOverlay scroll = exposures.get(exposures.size() - 1);
        assertEquals(GestureType.SCROLL_VERTICAL, scroll.getGestureType());
        // The last step moved 20 of the view's 400 px upwards: +0.05 x 2 of the range 0..100.
        assertEquals(60f, scroll.applyStep(50f, 0f, 100f), 0.01f);
    }

    @Test
    public void filtersAreDrawnInTheirInsertedOrder() {
        List<String> drawn = new ArrayList<>();
        FilterPipeline pipeline = view.getRenderPipeline();
        GlFilter a = recording("a", drawn), b = recording("b", drawn), c = recording("c", drawn);
        // Without a start point nothing is added.
        pipeline.addFilter(a);
        // Once a start point is set, filters are kept; a goes first, c after it, and b is inserted
        // at index 1 between them.
        pipeline.setStartPoint(new GlRenderer());
        pipeline.addFilter(a);
        pipeline.addFilter(c);
        pipeline.addFilter(1, b);
        // Adding b a second time does not make it draw twice.
        pipeline.addFilter(b);
        // The frame is drawn with a null GL argument, which these recording filters never touch.
        pipeline.onDrawFrame(null);
        assertEquals(Arrays.asList("a", "b", "c"), drawn);
        drawn.clear();
        pipeline.removeFilter(b);
        // An index past the end does not fail here; b ends up drawn last.
        pipeline.addFilter(99, b);
        pipeline.onDrawFrame(null);
        assertEquals(Arrays.asList("a", "c", "b"), drawn);
    }

    /**
     * Records its name before the base drawing, so the list shows the order in which the pipeline
     * called each filter.
     */
    private static GlFilter recording(String name, List<String> drawn) {
        return new GlFilter() {
            @Override
            public void onDrawFrame() {
                drawn.add(name);
                super.onDrawFrame();
            }
        };
    }
}
