package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;

import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;

/**
 * Stand-in for the gzuliyujiang AddressPicker dialog (not on Maven Central): the wheel layout (q)
 * the address mode (t) that the app's address loader reads, the loader (r), the parser (s) and
 * the picked-address listener (u).
 */
public class AddressPicker extends Dialog implements AddressReceiver {
    public final LinkageWheelLayout q;
    /** Address mode: 0 province, city and county; 1 province and city; 2 city and county. */
    public int t;
    public AddressLoader r;
    public AddressParser s;
    public OnAddressPickedListener u;

    public AddressPicker(Activity activity) {
        super(activity);
        q = new LinkageWheelLayout(activity);
        setContentView(q);
    }
}
