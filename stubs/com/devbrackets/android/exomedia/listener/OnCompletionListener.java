// Stand-in for ExoMedia (com.devbrackets.android:exomedia 4.x, not served): called when playback reaches the end.
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
