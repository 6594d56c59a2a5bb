// Stand-in for the toggle library's LabeledSwitch (com.github.angads25:toggle, not served): a View that
// flips on click and tells its listener (toggle.d.a_2); setOn only sets the state.
package com.github.angads25.toggle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.angads25.toggle.d.a_2;

public class LabeledSwitch extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean on;
    private a_2 listener;

    public LabeledSwitch(Context context) {
        this(context, null);
    }

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            setOn(!on);
            if (listener != null) {
                listener.a(this, on);
            }
        });
    }

    public void setOnToggledListener(a_2 listener) {
        this.listener = listener;
    }

    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    public boolean isOn() {
        return on;
    }

    // A track, and a thumb at the right end when on, at the left when off.
    @Override
    protected void onDraw(Canvas canvas) {
        // Draws no on/off labels and does not animate, unlike the library's switch.
        float h = getHeight(), w = getWidth(), r = h / 2f;
        paint.setColor(on ? Color.rgb(0, 150, 136) : Color.GRAY);
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(on ? w - r : r, r, r * 0.8f, paint);
    }
}
