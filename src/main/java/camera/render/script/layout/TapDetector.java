/*
 * Turns single taps and long presses that GestureOverlay feeds in into TAP or LONG_TAP, with the
 * finger's point, and draws a circular focus marker at a point the caller sets. The caller shows
 * the marker with setTapPoint when focusing starts, then calls onFocusEnd to fade the whole view
 * out.
 */
package camera.render.script.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Recognises taps and long taps (the point is where the finger was), and draws the focus marker.
 */
public class TapDetector extends GestureOverlay {
    private final GestureDetector detector;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float markerRadius;
    private PointF marker;

    public TapDetector(Context context) {
        super(context, 1);
        // A FrameLayout skips onDraw unless this flag is cleared, so without this line the marker
        // would never appear.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        // A 32 dp radius and a 2 dp stroke keep the marker the same physical size on every screen
        // density.
        markerRadius = 32 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.WHITE);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                recognise(GestureType.TAP, e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                recognise(GestureType.LONG_TAP, e);
            }
        });
    }

    private void recognise(GestureType type, MotionEvent e) {
        gestureType = type;
        points[0].set(e.getX(), e.getY());
        notify = true;
    }

    @Override
    protected void feed(MotionEvent event) {
        detector.onTouchEvent(event);
    }

    /**
     * Shows the focus marker at the point while focusing.
     */
    public void setTapPoint(PointF point) {
        marker = point;
        // Cancelling any running fade and restoring full alpha lets a new tap show its marker at
        // once.
        animate().cancel();
        setAlpha(1f);
        invalidate();
    }

    /**
     * Focusing ended (success or not): the marker fades away. Taps stay recognised.
     */
    public void onFocusEnd(boolean success) {
        // On success the marker stays for 300 ms and then fades over 300 ms; on failure it starts
        // fading at once.
        animate().alpha(0f).setStartDelay(success ? 300 : 0).setDuration(300);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (marker != null) {
            canvas.drawCircle(marker.x, marker.y, markerRadius, paint);
        }
    }
}
