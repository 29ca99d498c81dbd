package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;

/**
 * Stand-in for the gzuliyujiang AddressPicker dialog (not on Maven Central): the wheel layout (q)
 * the address mode (t) that the app's address loader reads, the loader (r), the parser (s) and
 * the picked-address listener (u). Once created it asks the loader for the data, and its OK button
 * hands the wheels' province, city and county to the listener.
 */
public class AddressPicker extends Dialog implements AddressReceiver {
    public final LinkageWheelLayout q;
    /** Address mode: 0 province, city and county; 1 province and city; 2 city and county. */
    public int t;
    public AddressLoader r;
    public AddressParser s;
    public OnAddressPickedListener u;
    private final TextView okView;

    public AddressPicker(Activity activity) {
        super(activity);
        q = new LinkageWheelLayout(activity);
        okView = new TextView(activity);
        okView.setText("确定");
        okView.setOnClickListener(this::onOk);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(q);
        root.addView(okView);
        setContentView(root);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (r != null && s != null) {
            r.loadJson(this, s);
        }
    }

    private void onOk(View view) {
        dismiss();
        if (u != null && q.provider != null) {
            u.onAddressPicked(q.firstWheelView.getCurrentItem(), q.secondWheelView.getCurrentItem(),
                    q.thirdWheelView.getCurrentItem());
        }
    }

    public TextView getOkView() {
        return okView;
    }
}
