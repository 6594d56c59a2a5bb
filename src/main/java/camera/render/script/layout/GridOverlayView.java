/*
 * Draws two vertical and two horizontal guide lines across its area for the chosen grid type, or
 * nothing when the type is OFF. Setting the type or the colour redraws the view.
 */
package camera.render.script.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws composition guide lines over the preview: two each way, at thirds or at the golden
 * ratio.
 */
public class GridOverlayView extends View {
    private static final float PHI = 0.618034f;

    private GridType gridMode = GridType.OFF;
    private final Paint paint = new Paint();

    public GridOverlayView(Context context) {
        super(context);
        paint.setColor(Color.argb(160, 255, 255, 255));
        // The line width is one density-independent pixel.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (gridMode == GridType.OFF) {
            return;
        }
        // The lines sit at first and 1 - first of each side. On a 900-pixel width, 3x3 puts them
        // at 300 and 600, and phi at about 343.8 and 556.2.
        float first = gridMode == GridType.DRAW_3X3 ? 1f / 3 : 1 - PHI;
        int width = getWidth();
        int height = getHeight();
        for (float f : new float[]{first, 1 - first}) {
            canvas.drawLine(width * f, 0, width * f, height, paint);
            canvas.drawLine(0, height * f, width, height * f, paint);
        }
    }

    public GridType getGridMode() {
        return gridMode;
    }

    public void setGridMode(GridType gridMode) {
        this.gridMode = gridMode;
        invalidate();
    }

    public int getGridColor() {
        return paint.getColor();
    }

    public void setGridColor(int color) {
        paint.setColor(color);
        invalidate();
    }
}
