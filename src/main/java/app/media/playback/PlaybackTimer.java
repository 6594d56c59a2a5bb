/*
 * Keeps a playback position by adding up wall-clock time, scaled by speed, in ticks posted on a
 * Handler, and reports the position to a ProgressListener after each tick. pause folds playedTime
 * into offsetTime, so getPosition keeps its value across a pause while playedTime restarts from
 * zero.
 */
package app.media.playback;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A helper class to provide a timer for video playback
 */
public class PlaybackTimer {

  protected volatile boolean running = false;
  /**
   * Integer division gives 33 ms, about 30 ticks per second.
   */
  protected int intervalMillis = 1000 / 30;

  protected Handler handler;
  protected HandlerThread thread;

  protected TimerTask ticker = new TimerTask();
  protected ProgressListener listener;
  /**
   * Timestamp that the first tick measures from, in System.currentTimeMillis units.
   */
  protected long baseTime = 0;
  protected long playedTime = 0;

  /**
   * Time accumulated before the last pause; getPosition adds it to playedTime.
   */
  protected long offsetTime = 0;
  protected float speed = 1;

  public PlaybackTimer() {
    this(true);
  }

  public PlaybackTimer(boolean useMainThread) {
    if (useMainThread) {
      handler = new Handler();
    }
  }

  public void setSpeed(float speed) {
    this.speed = speed;
  }

  public boolean isRunning() {
    return running;
  }

  public void pause() {
    if (!isRunning()) {
      return;
    }

    handler.removeCallbacksAndMessages(null);
    if (thread != null) {
      thread.quit();
    }
    // Example: playedTime 5000 and offsetTime 2000 become offset 7000 and played 0, so getPosition
    // still returns 7000.
    offsetTime += playedTime;
    running = false;
    playedTime = 0;
  }

  protected class TimerTask implements Runnable {

    protected long now = 0;
    protected long lastTick = -1;

    public void schedule() {
      handler.postDelayed(ticker, intervalMillis);
    }

    @Override public void run() {
      // The -1 sentinel makes the first tick measure elapsed time from baseTime instead of from a
      // previous tick.
      if (lastTick == -1) {
        lastTick = baseTime;
      }
      now = System.currentTimeMillis();
      // Elapsed time is scaled by speed: 40 ms at speed 1.5 adds 60 ms; the float product is
      // truncated back to long by the compound assignment.
      playedTime += (now - lastTick) * speed;
      lastTick = now;

      // The next tick is posted before the listener runs and only while running is set.
      if (running) {
        schedule();
      }

      if (listener != null) {
        listener.onProgress(playedTime + offsetTime);
      }
    }
  }

  public long getPosition() {
    return playedTime + offsetTime;
  }

  public interface ProgressListener {

    void onProgress(long time);
  }
}
