package ui.password;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bellaza.einvoice.net.bean.PurchaserItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down of buyers found while the buyer's name is typed. The caller sizes and anchors
 * popupWindow; a tap hands the chosen buyer to the listener.
 */
public class PurchaserPopWindow {

    /** Told the buyer picked from the list. */
    public interface OnPurchaserSelectListener {
        void onPurchaserSelected(PurchaserItemBean item);
    }

    public List<PurchaserItemBean> items;
    public final OnPurchaserSelectListener listener;
    public PopupWindow popupWindow;
    private final ArrayAdapter<String> adapter;

    public PurchaserPopWindow(Activity activity, List<PurchaserItemBean> items, OnPurchaserSelectListener listener) {
        this.items = items;
        this.listener = listener;
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            PurchaserItemBean item = this.items.get(position);
            dismiss();
            if (this.listener != null) {
                this.listener.onPurchaserSelected(item);
            }
        });
        // Not focusable, so typing in the name field goes on while the list is open.
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOutsideTouchable(true);
    }

    /** Shows the names of the given buyers; a tap picks from this list. */
    public void setData(List<PurchaserItemBean> data) {
        items = data;
        adapter.clear();
        for (PurchaserItemBean item : data) {
            adapter.add(item.PurchaserName);
        }
        adapter.notifyDataSetChanged();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
