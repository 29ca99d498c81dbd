/*
 * Animator listener that sets the bound bottom app bar's S field to null when the animation ends;
 * the start callback only checks that a bar was supplied.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public final class BottomBarClearListener extends AnimatorListenerAdapter {
  public final BottomAppBar bar;

  public BottomBarClearListener(BottomAppBar bar) {
    this.bar = bar;
  }

  @Override
  public final void onAnimationStart(Animator animator) {
    Objects.requireNonNull(bar);
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    // A null bar fails here with NullPointerException before S is written.
    Objects.requireNonNull(bar);
    Objects.requireNonNull(bar);
    bar.S = null;
  }
}
