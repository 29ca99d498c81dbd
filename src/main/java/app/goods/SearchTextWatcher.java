/*
 * Watches the search field of the select screen, and when its text is cleared, shows the dropdown
 * again after a 200 ms delay through the screen's handler. The nested task does the showing.
 */
package app.goods;

import android.text.Editable;
import android.text.TextWatcher;

import com.bellaza.einvoice.ui.activity.goodsEdit.SpbmSelectActiviry;

public final class SearchTextWatcher implements TextWatcher {
    public final SpbmSelectActiviry activity;

    public static final class ShowDropDownTask implements Runnable {
        public final SpbmSelectActiviry activity;

        public ShowDropDownTask(SpbmSelectActiviry spbmSelectActiviry) {
            this.activity = spbmSelectActiviry;
        }

        public final void run() {
            this.activity.searchView.showDropDown();
        }
    }

    public SearchTextWatcher(SpbmSelectActiviry spbmSelectActiviry) {
        this.activity = spbmSelectActiviry;
    }

    public final void afterTextChanged(Editable editable) {
        // Only empty text schedules a task. Each clearing posts its own task, and earlier tasks
        // are not cancelled.
        if (editable.length() == 0) {
            this.activity.handler.postDelayed(new ShowDropDownTask(this.activity), 200);
        }
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
