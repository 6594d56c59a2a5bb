package camera.render.script.layout;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A gesture detector laid over the camera preview. The preview view feeds it its touch events
 * through {@link #onTouchEvent}; it answers true when it recognised a gesture, which it then
 * describes by type, points and the value change {@link #applyStep} applies.
 */
public abstract class GestureOverlay extends FrameLayout {
    protected GestureType gestureType;
    protected final PointF[] points;
    /**
     * Share of the full value range the last step moves, before doubling in applyStep.
     */
    protected float factor;
    // Set by the detector callbacks, read (and reset) once per event.
    protected boolean notify;
    private boolean active;

    protected GestureOverlay(Context context, int pointCount) {
        super(context);
        // Each point is made once here and then overwritten on every step.
        points = new PointF[pointCount];
        for (int i = 0; i < pointCount; i++) {
            points[i] = new PointF();
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public GestureType getGestureType() {
        return gestureType;
    }

    public PointF[] getPoints() {
        // This is the live array, so later events overwrite it; copy the points to keep them.
        return points;
    }

    /**
     * Moves value by the last step, factor * 2 of the range, and keeps it within min..max. With
     * factor 0.1, 0.5 in 0..1 becomes 0.7.
     */
    public float applyStep(float value, float min, float max) {
        // The result is clamped after the step, so 0.9 with factor 0.1 in 0..1 stops at 1. A
        // negative factor moves the value down.
        float result = value + factor * 2 * (max - min);
        return result < min ? min : (result > max ? max : result);
    }

    /**
     * Touches reach the detectors only through the preview view, so they pass through this
     * overlay to the views below.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false means neither this view nor its children take touches.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While inactive, the detectors are not fed, so their gesture state does not advance.
        if (!active) {
            return false;
        }
        feed(event);
        boolean recognised = notify;
        // notify is reset so that a later event with no callback reports false.
        notify = false;
        return recognised;
    }

    /**
     * Passes the event to the platform detector, whose callbacks set notify.
     */
    protected abstract void feed(MotionEvent event);
}
