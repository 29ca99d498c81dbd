/*
 * Visibility callback that, once the floating action button is shown, sets the button's horizontal
 * translation to the bar's z result for the stored offset. It then passes the button's m method a
 * nested listener, with true, that only checks that the bar is non-null.
 */
package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public final class FabTranslateCallback extends FloatingActionButton.OnVisibilityChangedListener {

  public final BottomAppBar bar;

  public final int offset;

  public FabTranslateCallback(BottomAppBar bar, int offset) {
    this.bar = bar;
    this.offset = offset;
  }

  @Override
  public final void onShown(FloatingActionButton fab) {
    fab.setTranslationX(bar.z(offset));
    fab.m(new FloatingActionButton.OnVisibilityChangedListener() {
      @Override
      public final void onShown(FloatingActionButton fab) {
        BottomAppBar bar = FabTranslateCallback.this.bar;
        int value = BottomAppBar.c0_3;
        Objects.requireNonNull(bar);
      }
    }, true);
  }
}
