// Stand-in for ExoMedia (com.devbrackets.android:exomedia 4.x, not served): the video widget, over android.widget.VideoView,
// with ExoMedia's listener types adapted to the MediaPlayer callbacks.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends android.widget.VideoView {
    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        setOnPreparedListener(mp -> listener.onPrepared());
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        setOnCompletionListener(mp -> listener.onCompletion());
    }

    public void setOnErrorListener(OnErrorListener listener) {
        setOnErrorListener((mp, what, extra) -> listener.onError(new Exception("MediaPlayer error " + what + "/" + extra)));
    }

    // Play again from the start.
    public void restart() {
        seekTo(0);
        start();
    }
}
