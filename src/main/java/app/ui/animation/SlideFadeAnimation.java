/*
 * Builds one animation that fades a view while sliding it vertically by its own height above its
 * position. Showing fades from 0 to 1 and slides down into place; hiding runs the reverse. A
 * listener makes the view visible at the start and sets VISIBLE or GONE at the end.
 */
package app.ui.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class SlideFadeAnimation extends AnimationSet {

  private boolean visible;
  private View target;

  public SlideFadeAnimation(View view, boolean visible, long duration) {
    // false lets each child animation keep its own interpolator instead of sharing the set's.
    super(false);

    this.visible = visible;
    this.target = view;

    AlphaAnimation alphaAnimation;
    TranslateAnimation translateAnimation;

    float fromAlpha = visible ? 0 : 1;
    float endAlpha = !visible ? 0 : 1;

    alphaAnimation = new AlphaAnimation(fromAlpha, endAlpha);
    alphaAnimation.setDuration(duration);

    // Example: a view 120 pixels high shows by sliding from -120 to 0; before layout getHeight is
    // 0, so only the fade is visible.
    int fromTranslate = visible ? -view.getHeight() : 0;
    int endTranslate = !visible ? -view.getHeight() : 0;

    translateAnimation = new TranslateAnimation(0, 0, fromTranslate, endTranslate);
    // Showing decelerates into place; hiding accelerates away.
    translateAnimation.setInterpolator(visible ? new LinearOutSlowInInterpolator() : new androidx.interpolator.view.animation.FastOutLinearInInterpolator());
    translateAnimation.setDuration(duration);

    addAnimation(alphaAnimation);
    addAnimation(translateAnimation);
    setAnimationListener(new SlideVisibilityListener());
  }

  private class SlideVisibilityListener implements Animation.AnimationListener {
    @Override public void onAnimationStart(Animation animation) {
      // Set at start so a view that was GONE can be seen while it animates in.
      target.setVisibility(View.VISIBLE);
    }

    @Override public void onAnimationEnd(Animation animation) {
      // Hiding ends with GONE, so the view no longer takes layout space.
      target.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override public void onAnimationRepeat(Animation animation) {

    }
  }
}
