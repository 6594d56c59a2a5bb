/*
 * Builds one animation that fades a view while sliding it vertically between its position and the
 * bottom edge of the screen. Showing fades from 0 to 1 and slides up from below; hiding runs the
 * reverse. A listener makes the view visible when the animation starts and sets VISIBLE or GONE at
 * the end, depending on the direction chosen at construction.
 */
package app.ui.animation;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class ScreenSlideFadeAnimation extends AnimationSet {

  private boolean visible;
  private View target;

  public ScreenSlideFadeAnimation(View view, boolean visible, long duration) {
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

    // Example: a 1920-pixel-high display and a view top of 1500 give 420, so showing slides from
    // 420 pixels down to 0.
    int fromTranslate = visible ? distanceBelow(view) : 0;
    int endTranslate = !visible ? distanceBelow(view) : 0;

    translateAnimation = new TranslateAnimation(0, 0, fromTranslate, endTranslate);
    // Showing decelerates into place; hiding accelerates away.
    translateAnimation.setInterpolator(visible ? new LinearOutSlowInInterpolator() : new androidx.interpolator.view.animation.FastOutLinearInInterpolator());
    translateAnimation.setDuration(duration);

    addAnimation(alphaAnimation);
    addAnimation(translateAnimation);
    setAnimationListener(new ScreenVisibilityListener());
  }

  /**
   * Measured once at construction from the default display's height and the view's top within its
   * parent; before layout getTop is 0, so the distance is the full display height.
   */
  private int distanceBelow(View view) {
    DisplayMetrics displaymetrics = new DisplayMetrics();
    WindowManager windowmanager =
        (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
    windowmanager.getDefaultDisplay().getMetrics(displaymetrics);
    return displaymetrics.heightPixels - view.getTop();
  }

  private class ScreenVisibilityListener implements Animation.AnimationListener {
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
