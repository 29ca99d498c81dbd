/*
 * Animator listener that sets the bound bottom app bar's R field to null when the animation ends;
 * the start callback only checks that a bar is present.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public final class BottomBarHideListener extends AnimatorListenerAdapter {
  public final BottomAppBar bar;

  public BottomBarHideListener(BottomAppBar bar) {
    this.bar = bar;
  }

  @Override
  public final void onAnimationStart(Animator animator) {
    Objects.requireNonNull(bar);
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    // A null bar throws NullPointerException here, so R is never touched.
    Objects.requireNonNull(bar);
    bar.R = null;
  }
}
