package camera.render.script.layout;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Recognises two-finger pinches; each step's factor is the scale change (1.1 gives 0.1). The
 * points are the two fingers.
 */
public class PinchDetector extends GestureOverlay {
    private final ScaleGestureDetector detector;

    public PinchDetector(Context context) {
        super(context, 2);
        gestureType = GestureType.PINCH;
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // A scale of 0.9 gives -0.1, which makes applyStep move the value down.
                factor = detector.getScaleFactor() - 1;
                notify = true;
                return true;
            }
        });
        // A one-finger double-tap drag would otherwise count as a pinch.
        detector.setQuickScaleEnabled(false);
    }

    @Override
    protected void feed(MotionEvent event) {
        detector.onTouchEvent(event);
        // With fewer than two pointers the points are left as they were.
        if (notify && event.getPointerCount() >= 2) {
            points[0].set(event.getX(0), event.getY(0));
            points[1].set(event.getX(1), event.getY(1));
        }
    }
}
