/*
 * Holds typed references to the views of a form layout, including custom Edit* entry views for
 * count, price, money, discount and discount ratio. A subclass finds each view and passes it to
 * the constructor, which stores it in a final field. Nothing here reacts to input.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bellaza.einvoice.ui.activity.goodsEdit.goodsCalculate.view.EditCount;
import com.bellaza.einvoice.ui.activity.goodsEdit.goodsCalculate.view.EditDiscount;
import com.bellaza.einvoice.ui.activity.goodsEdit.goodsCalculate.view.EditDiscountRatio;
import com.bellaza.einvoice.ui.activity.goodsEdit.goodsCalculate.view.EditMoney;
import com.bellaza.einvoice.ui.activity.goodsEdit.goodsCalculate.view.EditPrice;
import com.bellaza.einvoice.ui.widget.MultLineEdittext;

public abstract class GoodsEditBaseBinding extends ViewDataBinding {

    public final Button generateQrButton;

    public final Button specAddButton;

    public final CheckBox gfShowBankBox;

    public final CheckBox xfShowBankBox;

    /**
     * Receives the layout's root view itself, slot 0 in the subclass, not a nested container.
     */
    public final ConstraintLayout rootLayout;

    public final MultLineEdittext remarkEdit;

    public final EditDiscount discountMoneyEdit;

    public final EditDiscountRatio discountRatioEdit;

    public final EditMoney moneyEdit;

    public final EditCount countEdit;

    public final EditPrice priceEdit;

    /**
     * Declared as a TextView rather than an EditText, so only TextView methods are available
     * without a cast.
     */
    public final TextView spmxEdit;

    public final EditText xfmcEdit;

    public final ImageView spmcButton;

    public final LinearLayout issueTypeLayout;

    public final RadioButton qdppRadio;

    public final RadioButton qdzpRadio;

    public final TextView spEleIssueType;

    public final TextView tvFixCount;

    public final TextView tvFixPrice;

    /**
     * Several parameters share a type: the two Buttons, the two CheckBoxes, the two RadioButtons
     * and the four TextViews. The subclass must pass them in exactly this order, because a swap
     * compiles and runs but wires the wrong view.
     */
    public GoodsEditBaseBinding(Object _bindingComponent, View _root
        , Button generateQrButton
        , Button specAddButton
        , CheckBox gfShowBankBox
        , CheckBox xfShowBankBox
        , ConstraintLayout rootLayout
        , MultLineEdittext remarkEdit
        , EditDiscount discountMoneyEdit
        , EditDiscountRatio discountRatioEdit
        , EditMoney moneyEdit
        , EditCount countEdit
        , EditPrice priceEdit
        , TextView spmxEdit
        , EditText xfmcEdit
        , ImageView spmcButton
        , LinearLayout issueTypeLayout
        , RadioButton qdppRadio
        , RadioButton qdzpRadio
        , TextView spEleIssueType
        , TextView tvFixCount
        , TextView tvFixPrice
    ) {
        // Zero observable local fields, matching a subclass whose onFieldChange returns false.
        super(_bindingComponent, _root, 0);
        this.generateQrButton = generateQrButton;
        this.specAddButton = specAddButton;
        this.gfShowBankBox = gfShowBankBox;
        this.xfShowBankBox = xfShowBankBox;
        this.rootLayout = rootLayout;
        this.remarkEdit = remarkEdit;
        this.discountMoneyEdit = discountMoneyEdit;
        this.discountRatioEdit = discountRatioEdit;
        this.moneyEdit = moneyEdit;
        this.countEdit = countEdit;
        this.priceEdit = priceEdit;
        this.spmxEdit = spmxEdit;
        this.xfmcEdit = xfmcEdit;
        this.spmcButton = spmcButton;
        this.issueTypeLayout = issueTypeLayout;
        this.qdppRadio = qdppRadio;
        this.qdzpRadio = qdzpRadio;
        this.spEleIssueType = spEleIssueType;
        this.tvFixCount = tvFixCount;
        this.tvFixPrice = tvFixPrice;
    }
}
