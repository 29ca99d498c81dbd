/*
 * Focus listener for the selection screen's search field. When the field gains focus, it posts a
 * task to the activity's handler that opens the drop-down 200 ms later. Losing focus does nothing.
 */
package app.goods;

import android.view.View;

import com.bellaza.einvoice.ui.activity.goodsEdit.SpbmSelectActiviry;

/** @noinspection NullableProblems */
public final class SpbmSelectFocusListener implements View.OnFocusChangeListener {

    public final SpbmSelectActiviry activity;

    public SpbmSelectFocusListener(SpbmSelectActiviry activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Opens the suggestion list shortly after the field gains focus.
            this.activity.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    activity.searchView.showDropDown();
                }
            }, 200);
        }
    }
}
