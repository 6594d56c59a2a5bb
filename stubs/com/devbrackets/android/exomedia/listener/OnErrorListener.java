// Stand-in for ExoMedia (com.devbrackets.android:exomedia 4.x, not served): called when playback fails; true means handled.
package com.devbrackets.android.exomedia.listener;

public interface OnErrorListener {
    boolean onError(Exception e);
}
