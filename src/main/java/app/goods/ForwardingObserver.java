/*
 * Adapts a Kotlin one-argument function so it can serve as both a LiveData observer and an RxJava
 * consumer. Both entry points run the same steps: they check that the wrapped function is not
 * null, then call it with the incoming value and ignore its result. The type code set at
 * construction only picks a branch in onChanged. Every branch ends the same way, so the value
 * reaching the function does not depend on the code.
 */
package app.goods;

import androidx.lifecycle.Observer;

import app.einvoice.flow.HomeFragment;
import app.einvoice.flow.OrderQueryFragment;
import app.einvoice.flow.SettingFragment;
import app.invoice.issue.InvoiceIssueFragment;
import com.bellaza.einvoice.ui.activity.goodsEdit.ShopGoodsEditActivity;
import com.bellaza.einvoice.ui.activity.set.OilStatisQueryActivity;

/** Forwards every value it receives to the wrapped function. */
public final class ForwardingObserver implements Observer, io.reactivex.functions.Consumer {
    /**
     * Branch selector for onChanged: codes 0 to 10 and 12 to 14 have their own cases, and any
     * other code, including 11 and negative values, takes the default branch.
     */
    public final int type;
    /**
     * Called for every value. It is set once and never replaced, and a null here makes each call
     * throw at the null check.
     */
    public final kotlin.jvm.functions.Function1 function;

    public ForwardingObserver(kotlin.jvm.functions.Function1 function, int type) {
        this.type = type;
        this.function = function;
    }

    /**
     * RxJava entry point, which ignores the type code. Only the function is null-checked; the
     * value is passed through as it arrives.
     */
    public final void accept(Object obj) {
        kotlin.jvm.functions.Function1 function = this.function;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    @Override
    public final void onChanged(Object obj) {
        // Each case reads a static field from a screen class into a local and then forwards the
        // value. For example, type 3 reads HomeFragment.DEFAULT_STATE and calls the function with
        // obj, just as type 7 reads SettingFragment.initialState and does the same.
        switch (type) {
            // Codes 0 and 1 read from the goods edit and oil statistics activities. Codes 2 to 6
            // share HomeFragment, 7 to 9 share SettingFragment, 10 uses OrderQueryFragment, and 12
            // to 14 use InvoiceIssueFragment.
            case 0: {
                kotlin.jvm.functions.Function1 function = this.function;
                int state = ShopGoodsEditActivity.STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 1: {
                kotlin.jvm.functions.Function1 function = this.function;
                int state = OilStatisQueryActivity.STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 2: {
                kotlin.jvm.functions.Function1 function = this.function;
                int state = HomeFragment.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 3: {
                kotlin.jvm.functions.Function1 function = this.function;
                int state = HomeFragment.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 4: {
                kotlin.jvm.functions.Function1 function = this.function;
                int state = HomeFragment.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 5: {
                kotlin.jvm.functions.Function1 function = this.function;
                int state = HomeFragment.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 6: {
                kotlin.jvm.functions.Function1 function = this.function;
                int state = HomeFragment.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 7: {
                kotlin.jvm.functions.Function1 function = this.function;
                int state = SettingFragment.initialState;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 8: {
                kotlin.jvm.functions.Function1 function = this.function;
                int state = SettingFragment.initialState;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 9: {
                kotlin.jvm.functions.Function1 function = this.function;
                int state = SettingFragment.initialState;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 10: {
                kotlin.jvm.functions.Function1 function = this.function;
                int state = OrderQueryFragment.DEFAULT_KIND;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 12: {
                kotlin.jvm.functions.Function1 function = this.function;
                int state = InvoiceIssueFragment.STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 13: {
                kotlin.jvm.functions.Function1 function = this.function;
                int state = InvoiceIssueFragment.STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 14: {
                kotlin.jvm.functions.Function1 function = this.function;
                int state = InvoiceIssueFragment.STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            // Reached for code 11 and for any code outside 0 to 14. It skips the static read but
            // forwards the value the same way.
            default: {
                kotlin.jvm.functions.Function1 function = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
        }
    }
}
