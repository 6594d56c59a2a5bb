/*
 * A RelativeLayout that always measures itself as a square. It picks one side from the incoming
 * specs and passes that side as an EXACTLY spec for both width and height.
 */
package com.sytato.kojicam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int size;
        // The && binds before the ||, so width wins when it is an exact positive size, or when
        // height is not one and width is smaller. For example, width EXACTLY 300 with height
        // AT_MOST 500 gives 300, and both AT_MOST with 600 and 500 gives 500.
        if ((widthMode == MeasureSpec.EXACTLY && widthSize > 0)
                || (heightMode != MeasureSpec.EXACTLY || heightSize <= 0) && widthSize < heightSize) {
            size = widthSize;
        } else {
            size = heightSize;
        }
        int finalMeasureSpec = MeasureSpec
                .makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(finalMeasureSpec, finalMeasureSpec);
    }
}
