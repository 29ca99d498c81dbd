// Stands in for gzuliyujiang AndroidPicker's OptionPicker (not served by Maven Central): a dialog
// with a title, a wheel of options and an OK button that reports the picked position and item.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;

import java.util.ArrayList;
import java.util.List;

public class OptionPicker extends Dialog {
    private final TextView titleView;
    private final TextView okView;
    private final OptionWheelLayout wheelLayout;
    private final LinearLayout bodyView;
    private List<?> data = new ArrayList<>();
    private int defaultPosition;
    private OnOptionPickedListener listener;

    public OptionPicker(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(activity);
        okView = new TextView(activity);
        okView.setText("确定");
        bodyView = new LinearLayout(activity);
        wheelLayout = new OptionWheelLayout(activity);
        bodyView.addView(wheelLayout);
        root.addView(titleView);
        root.addView(bodyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(okView);
        okView.setOnClickListener(this::onOk);
        setContentView(root);
    }

    private void onOk(View view) {
        int position = wheelLayout.getWheelView().getCurrentPosition();
        dismiss();
        if (listener != null && position < data.size()) {
            listener.onOptionPicked(position, data.get(position));
        }
    }

    public void setData(List<?> data) {
        this.data = data;
        wheelLayout.getWheelView().setData(data);
        wheelLayout.getWheelView().setDefaultPosition(defaultPosition);
    }

    public void setDefaultPosition(int position) {
        defaultPosition = position;
        wheelLayout.getWheelView().setDefaultPosition(position);
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public TextView getOkView() {
        return okView;
    }

    public OptionWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public View getBodyView() {
        return bodyView;
    }
}
