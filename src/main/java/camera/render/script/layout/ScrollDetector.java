package camera.render.script.layout;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Recognises one-finger scrolls. The direction is fixed at the first step of each scroll; a
 * step's factor is the distance as a share of this view's size, positive upwards and rightwards.
 * The points are where the scroll started and where it is now.
 */
public class ScrollDetector extends GestureOverlay {
    private final GestureDetector detector;
    private boolean started;

    public ScrollDetector(Context context) {
        super(context, 2);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent start, MotionEvent current, float distanceX, float distanceY) {
                if (!started) {
                    started = true;
                    // The direction is fixed for the rest of the scroll. Equal distances count as
                    // horizontal.
                    gestureType = Math.abs(distanceX) >= Math.abs(distanceY)
                            ? GestureType.SCROLL_HORIZONTAL : GestureType.SCROLL_VERTICAL;
                }
                // The distances are the previous position minus the current one.
                factor = gestureType == GestureType.SCROLL_HORIZONTAL
                        ? -distanceX / getWidth() : distanceY / getHeight();
                // Per the platform, the start event may be null, so the current event stands in.
                MotionEvent first = start != null ? start : current;
                points[0].set(first.getX(), first.getY());
                points[1].set(current.getX(), current.getY());
                notify = true;
                return true;
            }
        });
    }

    @Override
    protected void feed(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The lock is cleared before the detector runs, so the first onScroll of a new touch
            // picks the direction again. For example, on a view 1000 wide, moving 50 right gives
            // distanceX -50 and factor 0.05.
            started = false;
        }
        detector.onTouchEvent(event);
    }
}
