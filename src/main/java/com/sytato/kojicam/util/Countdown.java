/*
 * Counts down a number in a TextView, one step per second, then hides the view and tells a
 * listener. start() posts one shared TickRunnable to a Handler at once and again at each whole
 * second, and each run calls tick(), which shows and fades the remaining count or, when none is
 * left, hides the view and calls onFinish. reset() drops every pending post.
 */
package com.sytato.kojicam.util;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

public class Countdown {
    /**
     * Handler() binds to the looper of the constructing thread, so a Countdown must be built on a
     * thread with a looper, such as the main thread, and every tick runs there.
     */
    private final Handler handler = new Handler();
    /**
     * One shared instance, so a single removeCallbacks in start() or reset() clears every pending
     * tick.
     */
    private final Runnable tickRunnable = new TickRunnable(this);
    private TextView textView;
    private int totalSeconds;
    private int remainingTicks;
    private Countdown.CountdownListener listener;
    private Animation fadeAnimation;

    public Countdown(TextView textView, int seconds) {
        this.textView = textView;
        this.totalSeconds = seconds;
        // Fades each number out over 1 s, the same span as one tick.
        this.fadeAnimation = new AlphaAnimation(1.0F, 0.0F);
        this.fadeAnimation.setDuration(1000L);
    }

    /**
     * Cancels pending ticks and hides the view without calling the listener.
     */
    public void reset() {
        this.handler.removeCallbacks(this.tickRunnable);
        this.textView.setText("");
        this.textView.setVisibility(View.GONE);
    }

    /**
     * With totalSeconds 3, the runs at 0, 1 and 2 s show 3, 2 and 1, and the run at 3 s hides the
     * view and calls onFinish once; with 0 or less, the first run finishes at once.
     */
    public void tick() {
        if (this.remainingTicks > 0) {
            this.textView.setText("" + this.remainingTicks);
            this.textView.startAnimation(this.fadeAnimation);
            --this.remainingTicks;
        } else {
            this.textView.setVisibility(View.GONE);
            if (this.listener != null) {
                this.listener.onFinish(this);
            }
        }

    }

    public void start() {
        // Clears ticks left from an earlier start, so a restart does not run two counts at once.
        this.handler.removeCallbacks(this.tickRunnable);
        this.textView.setText("" + this.totalSeconds);
        this.textView.setVisibility(View.VISIBLE);
        this.remainingTicks = this.totalSeconds;
        this.handler.post(this.tickRunnable);

        // One tick per second, plus a final tick that reports completion
        for(int i = 1; i <= this.totalSeconds; ++i) {
            this.handler.postDelayed(this.tickRunnable, i * 1000);
        }

    }

    public void setListener(Countdown.CountdownListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect at the next start(); a running count keeps its remaining ticks.
     */
    public void setSeconds(int seconds) {
        this.totalSeconds = seconds;
    }

    public interface CountdownListener {
        void onFinish(Countdown countdown);
    }
}
