package ui.password;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Drop-down list of choices (issue types, accounts, units, yes/no) shown below an anchor view.
 * A tap hands the chosen text and its position to the listener given at construction.
 */
public class InvoicePrintInfo {

    /** Told the chosen text and its position. */
    public interface OnSelectListener {
        void onSelected(String name, int position);
    }

    /** Same as OnSelectListener, under the name the option pickers use. */
    public interface OnPickListener {
        void onOptionSelected(String item, int position);
    }

    /** Same as OnSelectListener, for the account list of the issue screen. */
    public interface OnPrintListener {
        void onAccountSwitch(String item, int position);
    }

    public final List<String> items;
    public OnSelectListener listener;
    public PopupWindow popupWindow;
    /** Set only when the list is shown as a dialog; the drop-down form leaves it null. */
    public Dialog dialog;

    public InvoicePrintInfo(Context context, List<String> items, Object callback) {
        this.items = items;
        if (callback instanceof OnSelectListener) {
            listener = (OnSelectListener) callback;
        } else if (callback instanceof OnPickListener) {
            listener = ((OnPickListener) callback)::onOptionSelected;
        } else if (callback instanceof OnPrintListener) {
            listener = ((OnPrintListener) callback)::onAccountSwitch;
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            popupWindow.dismiss();
            if (listener != null) {
                listener.onSelected(items.get(position), position);
            }
        });
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOutsideTouchable(true);
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void setPopupWidth(int width) {
        popupWindow.setWidth(width);
    }

    public void setWidth(int width) {
        popupWindow.setWidth(width);
    }

    public void update() {
        popupWindow.update();
    }

    public void showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void showBelow(View anchor) {
        showAsDropDown(anchor);
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public void bindView(View anchor) {
        showAsDropDown(anchor);
    }
}
