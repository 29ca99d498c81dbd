/*
 * Runnable that sets an action menu view's horizontal translation to the value the bar's y method
 * returns for that view, the stored offset and the animated flag.
 */
package app.bottombar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class MenuTranslateRunnable implements Runnable {
  public final BottomAppBar bar;

  public final ActionMenuView menuView;

  /**
   * Passed to y unchanged; MenuAnimListener supplies its layout index here.
   */
  public final int offset;

  public final boolean animated;

  public MenuTranslateRunnable(BottomAppBar bar, ActionMenuView menuView, int offset, boolean animated) {
    this.bar = bar;
    this.menuView = menuView;
    this.offset = offset;
    this.animated = animated;
  }

  @Override
  public final void run() {
    ActionMenuView menuView = this.menuView;
    menuView.setTranslationX(bar.y(menuView, offset, animated));
  }
}
