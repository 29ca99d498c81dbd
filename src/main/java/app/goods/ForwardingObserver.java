package app.goods;

import androidx.lifecycle.Observer;

import app.einvoice.flow.HomeFragment;
import app.einvoice.flow.OrderQueryFragment;
import app.einvoice.flow.SettingFragment;
import app.invoice.issue.InvoiceIssueFragment;
import com.bellaza.einvoice.ui.activity.goodsEdit.ShopGoodsEditActivity;
import com.bellaza.einvoice.ui.activity.set.OilStatisQueryActivity;

/** Forwards every value it receives to the wrapped function. */
public final class ForwardingObserver implements Observer, z8.c_2 {
    /**
     * Selects which switch case handles a value. Every case forwards the value to function
     * unchanged.
     */
    public final int type;
    public final w9.b_2 function;

    /**
     * The function comes first in the argument list and the case selector second.
     */
    public ForwardingObserver(w9.b_2 function, int type) {
        this.type = type;
        this.function = function;
    }

    /**
     * Forwards obj to function after the same check on function that onChanged runs.
     */
    public final void c(Object obj) {
        w9.b_2 function = this.function;
        l7.e_2.q(function, "$tmp0");
        function.e(obj);
    }

    @Override
    public final void onChanged(Object obj) {
        // Every branch passes obj to function unchanged. The cases differ only in which class's
        // STATE they read. Type 11 and any value outside 0 to 14 reach the default branch, which
        // does the same forwarding without reading a STATE.
        switch (type) {
            case 0: {
                w9.b_2 function = this.function;
                int state = ShopGoodsEditActivity.STATE;
                l7.e_2.q(function, "$tmp0");
                function.e(obj);
                return;
            }
            case 1: {
                w9.b_2 function = this.function;
                int state = OilStatisQueryActivity.STATE;
                l7.e_2.q(function, "$tmp0");
                function.e(obj);
                return;
            }
            case 2: {
                w9.b_2 function = this.function;
                int state = HomeFragment.STATE;
                l7.e_2.q(function, "$tmp0");
                function.e(obj);
                return;
            }
            case 3: {
                w9.b_2 function = this.function;
                int state = HomeFragment.STATE;
                l7.e_2.q(function, "$tmp0");
                function.e(obj);
                return;
            }
            case 4: {
                w9.b_2 function = this.function;
                int state = HomeFragment.STATE;
                l7.e_2.q(function, "$tmp0");
                function.e(obj);
                return;
            }
            case 5: {
                w9.b_2 function = this.function;
                int state = HomeFragment.STATE;
                l7.e_2.q(function, "$tmp0");
                function.e(obj);
                return;
            }
            case 6: {
                w9.b_2 function = this.function;
                int state = HomeFragment.STATE;
                l7.e_2.q(function, "$tmp0");
                function.e(obj);
                return;
            }
            case 7: {
                w9.b_2 function = this.function;
                int state = SettingFragment.STATE;
                l7.e_2.q(function, "$tmp0");
                function.e(obj);
                return;
            }
            case 8: {
                w9.b_2 function = this.function;
                int state = SettingFragment.STATE;
                l7.e_2.q(function, "$tmp0");
                function.e(obj);
                return;
            }
            case 9: {
                w9.b_2 function = this.function;
                int state = SettingFragment.STATE;
                l7.e_2.q(function, "$tmp0");
                function.e(obj);
                return;
            }
            case 10: {
                w9.b_2 function = this.function;
                int state = OrderQueryFragment.STATE;
                l7.e_2.q(function, "$tmp0");
                function.e(obj);
                return;
            }
            case 12: {
                w9.b_2 function = this.function;
                int state = InvoiceIssueFragment.STATE;
                l7.e_2.q(function, "$tmp0");
                function.e(obj);
                return;
            }
            case 13: {
                w9.b_2 function = this.function;
                int state = InvoiceIssueFragment.STATE;
                l7.e_2.q(function, "$tmp0");
                function.e(obj);
                return;
            }
            case 14: {
                w9.b_2 function = this.function;
                int state = InvoiceIssueFragment.STATE;
                l7.e_2.q(function, "$tmp0");
                function.e(obj);
                return;
            }
            default: {
                w9.b_2 function = this.function;
                l7.e_2.q(function, "$tmp0");
                function.e(obj);
                return;
            }
        }
    }
}
