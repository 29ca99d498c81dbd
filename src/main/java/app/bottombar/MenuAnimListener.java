/*
 * Animator listener that acts only when a menu animation finishes without being cancelled. If the
 * bar's W field holds a nonzero menu id, it clears the current menu and inflates that one. It then
 * applies the menu view's horizontal translation through a MenuTranslateRunnable. The runnable
 * runs at once when no menu was swapped, and is posted to the view when one was.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public final class MenuAnimListener extends AnimatorListenerAdapter {
  public final BottomAppBar bar;

  public final ActionMenuView menuView;

  public final int layoutIndex;

  public final boolean animated;

  /**
   * Set by onAnimationCancel, because Android still calls onAnimationEnd after a cancel and the
   * end work must then be skipped.
   */
  public boolean cancelled;

  public MenuAnimListener(BottomAppBar bar, ActionMenuView menuView, int layoutIndex, boolean animated) {
    this.bar = bar;
    this.menuView = menuView;
    this.layoutIndex = layoutIndex;
    this.animated = animated;
  }

  @Override
  public final void onAnimationCancel(Animator animator) {
    cancelled = true;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    if (!cancelled) {
      int menuIdPending = bar.W;
      boolean shouldAnimateIn = menuIdPending != 0;
      if (menuIdPending != 0) {
        // Zero marks that no menu is pending, so a later end callback does not replace the menu
        // again.
        bar.W = 0;
        bar.getMenu().clear();
        bar.replaceMenu(menuIdPending);
      }
      ActionMenuView menuView = this.menuView;
      int layoutIndex = this.layoutIndex;
      boolean animated = this.animated;
      Objects.requireNonNull(bar);
      MenuTranslateRunnable runnable = new MenuTranslateRunnable(bar, menuView, layoutIndex, animated);
      if (shouldAnimateIn) {
        // Posting runs the translation later on the UI thread, after the newly inflated menu items
        // have been added.
        menuView.post(runnable);
      } else {
        runnable.run();
      }
    }
  }
}
