/*
 * Declares the media-player operations and three event callbacks that callers use, so playback
 * code can work against this interface instead of the platform class. Each callback hands back the
 * MediaPlayerControl that raised it, not the underlying platform object.
 */
package app.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;

public interface MediaPlayerControl {

  void setDataSource(Context context, Uri uri) throws IOException;

  void setLooping(boolean looping);

  void setSurface(Surface surface);

  void setVolume(float leftVolume, float rightVolume);

  void prepareAsync();

  void start();

  void pause();

  void release();

  boolean isPlaying();

  int getVideoWidth();

  int getVideoHeight();

  void setOnPreparedCallback(OnPreparedCallback onPreparedCallback);

  void setOnCompletionCallback(OnCompletionCallback onCompletionCallback);

  void setOnErrorCallback(OnErrorCallback onErrorCallback);

  interface OnPreparedCallback {

    void onPrepared(MediaPlayerControl player);
  }

  interface OnCompletionCallback {

    void onCompletion(MediaPlayerControl player);
  }

  interface OnErrorCallback {

    /**
     * what and extra carry the player's error codes as given. The return value reports whether the
     * error was handled.
     */
    boolean onError(MediaPlayerControl player, int what, int extra);
  }
}
