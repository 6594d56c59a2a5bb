package com.sytato.kojicam.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the deleted page has shrunk away, removes the picture and closes the viewer.
 */
public final class ViewImageDeleteAnimationListener extends AnimatorListenerAdapter {

    private final ViewImageActivity activity;

    public ViewImageDeleteAnimationListener(ViewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The picture is deleted before finish. A cancelled animation also reaches onAnimationEnd,
        // so it still deletes.
        activity.deleteCurrentPicture();
        activity.finish();
    }
}
