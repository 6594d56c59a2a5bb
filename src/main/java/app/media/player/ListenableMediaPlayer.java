/*
 * Adapts the platform MediaPlayer to MediaPlayerControl. The playback methods are inherited
 * unchanged. Each callback setter installs a platform listener that forwards the event with this
 * object as the player. Because the platform keeps one listener per event, each setter replaces
 * whatever was set before.
 */
package app.media.player;

import android.media.MediaPlayer;

public class ListenableMediaPlayer extends MediaPlayer implements MediaPlayerControl {

  @Override public void setOnPreparedCallback(final OnPreparedCallback onPreparedCallback) {
    setOnPreparedListener(new OnPreparedListener() {
      @Override public void onPrepared(MediaPlayer mp) {
        onPreparedCallback.onPrepared(ListenableMediaPlayer.this);
      }
    });
  }

  @Override public void setOnCompletionCallback(final OnCompletionCallback onCompletionCallback) {
    setOnCompletionListener(new OnCompletionListener() {
      @Override public void onCompletion(MediaPlayer mp) {
        onCompletionCallback.onCompletion(ListenableMediaPlayer.this);
      }
    });
  }

  @Override public void setOnErrorCallback(final OnErrorCallback onErrorCallback) {
    setOnErrorListener(new OnErrorListener() {
      @Override public boolean onError(MediaPlayer mp, int what, int extra) {
        // The callback's boolean goes straight back to the platform. The platform treats true as
        // handled; otherwise it goes on to call the completion listener.
        return onErrorCallback.onError(ListenableMediaPlayer.this, what, extra);
      }
    });
  }
}
