/*
 * Holds the views of a goods issuing screen as final fields: two included sub-bindings, one for a
 * single-goods form and one for a multi-goods form, plus a phone widget and two text labels, each
 * stored unchanged from the constructor.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bellaza.einvoice.ui.widget.PhoneHideText;

public abstract class GoodsIssueBaseBinding extends ViewDataBinding {
    public final IssueFormBaseBinding lMulty;
    public final GoodsEditBaseBinding lSingle;
    public final PhoneHideText phoneText;
    public final TextView multGoodsText;
    public final TextView singleGoodsText;

    public GoodsIssueBaseBinding(Object bindingComponent, View root, IssueFormBaseBinding lMulty, GoodsEditBaseBinding lSingle
            , PhoneHideText phoneText, TextView multGoodsText, TextView singleGoodsText
    ) {
        // Passes 2 as the local field count, so ViewDataBinding reserves two observable slots for
        // this binding.
        super(bindingComponent, root, 2);
        this.lMulty = lMulty;
        this.lSingle = lSingle;
        this.phoneText = phoneText;
        this.multGoodsText = multGoodsText;
        this.singleGoodsText = singleGoodsText;
    }
}
