/*
 * Calls OnRepeatListener.onRepeat at a fixed interval, either on a Handler bound to the creating
 * thread or on a HandlerThread created by start. start is guarded by the running flag, and the
 * task posts itself again after each call only while running stays true. stop quits any worker
 * thread and clears the flag.
 */
package app.media.playback;

import android.os.Handler;
import android.os.HandlerThread;

public class Repeater {

  protected volatile boolean running = false;
  /**
   * Integer division gives a 33 ms default interval.
   */
  protected int intervalMillis = 1000 / 30;
  protected boolean useThread = false;

  protected Handler handler;
  protected HandlerThread thread;

  protected RepeatTask task = new RepeatTask();
  protected OnRepeatListener listener;

  /**
   * Each post reads intervalMillis, so a new value applies from the next scheduled run.
   */
  public void setInterval(int millis) {
    intervalMillis = millis;
  }

  public Repeater() {
    this(true);
  }

  /**
   * With false, no Handler exists until start creates the HandlerThread and binds a Handler to its
   * Looper.
   */
  public Repeater(boolean useMainThread) {
    if (useMainThread) {
      handler = new Handler();
    } else {
      useThread = true;
    }
  }

  public void start() {
    if (!running) {
      running = true;

      // A new thread and Handler are made on every start, since stop quits the previous thread.
      if (useThread) {
        thread = new HandlerThread("ExoMedia_Repeater_HandlerThread");
        thread.start();
        handler = new Handler(thread.getLooper());
      }

      task.schedule();
    }
  }

  /**
   * Posted callbacks are not removed; on the main-thread Handler a pending run still fires once
   * and calls the listener, but does not post again because running is false.
   */
  public void stop() {
    if (thread != null) {
      thread.quit();
    }
    running = false;
  }

  public void setListener(OnRepeatListener listener) {
    this.listener = listener;
  }

  protected class RepeatTask implements Runnable {

    public void schedule() {
      handler.postDelayed(task, intervalMillis);
    }

    @Override public void run() {
      if (listener != null) {
        listener.onRepeat();
      }

      // The listener runs before the reschedule check, so a listener that calls stop ends the loop
      // after this call.
      if (running) {
        schedule();
      }
    }
  }

  /**
   * Interface definition for a callback to be invoked when the repeater emits
   * an event. This can be used for any simple interval checking.
   */
  public interface OnRepeatListener {

    void onRepeat();
  }
}
