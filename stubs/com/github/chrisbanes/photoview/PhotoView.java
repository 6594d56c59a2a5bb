// Stand-in for PhotoView (com.github.chrisbanes:PhotoView 2.x, only on JitPack): the image view of the
// viewer pages; pinch-zoom is not rebuilt, it shows the image like any ImageView.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
