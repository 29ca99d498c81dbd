/*
 * Holds, as final fields, the views of a long form: text inputs for buyer and seller details,
 * bank-detail and personal checkboxes, four radio buttons, an expandable section, a goods list,
 * total and price texts, and action buttons. A subclass maps the views out of the inflated layout
 * and passes them to the constructor, which stores each one unchanged. The class binds no data
 * itself.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.einvoice.ui.widget.MultLineEdittext;

public abstract class IssueFormBaseBinding extends ViewDataBinding {
    public final TextView expandText;
    public final Button addButton;
    public final Button generateQrButton;
    public final Button resetButton;
    public final Button specAddButton;
    public final CheckBox buyerShowBankCheck;
    public final CheckBox personalCheck;
    public final CheckBox sellerShowBankCheck;
    public final ConstraintLayout remarkLayout;
    public final ConstraintLayout emailLayout;
    public final ConstraintLayout buyerNameLayout;
    public final ConstraintLayout buyerTaxIdLayout;
    /**
     * The remark, buyer address, buyer bank and buyer name inputs use MultLineEdittext, while the
     * other inputs are plain EditText, so code reading them must use the matching type.
     */
    public final MultLineEdittext remarkEdit;
    public final EditText emailEdit;
    public final EditText buyerAccountEdit;
    public final MultLineEdittext buyerAddressEdit;
    public final MultLineEdittext buyerBankEdit;
    public final EditText buyerPhoneEdit;
    public final MultLineEdittext buyerNameEdit;
    public final EditText buyerTaxIdEdit;
    public final EditText sellerNameEdit;
    public final LinearLayout expandLayout;
    public final LinearLayout issueTypeLayout;
    /**
     * IssueFormBinding fills issueDrRadio and issueQrRadio from one pair of ids, and qdppRadio and
     * qdzpRadio from another.
     */
    public final RadioButton issueDrRadio;
    public final RadioButton issueQrRadio;
    public final RadioButton qdppRadio;
    public final RadioButton qdzpRadio;
    public final RecyclerView goodsList;
    public final TextView issueTypeText;
    /**
     * In IssueFormBinding this is the root view from slot 0, not a child.
     */
    public final ScrollView bodyScroll;
    public final TextView fixCountText;
    public final TextView fixPriceText;
    public final TextView moneyTotalText;

    /**
     * Parameters arrive in a fixed order that subclass constructors must follow exactly. Several
     * neighbouring parameters share a type, such as the four Buttons, the four RadioButtons and
     * the run of EditTexts, so swapping two of them still compiles but puts the wrong view in a
     * field.
     */
    public IssueFormBaseBinding(Object bindingComponent, View root, TextView expandText, Button addButton, Button generateQrButton, Button resetButton, Button specAddButton
            , CheckBox buyerShowBankCheck, CheckBox personalCheck, CheckBox sellerShowBankCheck
            , ConstraintLayout remarkLayout, ConstraintLayout emailLayout, ConstraintLayout buyerNameLayout, ConstraintLayout buyerTaxIdLayout
            , MultLineEdittext remarkEdit, EditText emailEdit, EditText buyerAccountEdit, MultLineEdittext buyerAddressEdit, MultLineEdittext buyerBankEdit, EditText buyerPhoneEdit, MultLineEdittext buyerNameEdit, EditText buyerTaxIdEdit, EditText sellerNameEdit
            , LinearLayout expandLayout, LinearLayout issueTypeLayout, RadioButton issueDrRadio, RadioButton issueQrRadio, RadioButton qdppRadio, RadioButton qdzpRadio, RecyclerView goodsList, TextView issueTypeText, ScrollView bodyScroll, TextView fixCountText, TextView fixPriceText, TextView moneyTotalText
    ) {
        // Passes 0 as the local field count, so ViewDataBinding keeps no observable slots for this
        // binding.
        super(bindingComponent, root, 0);
        this.expandText = expandText;
        this.addButton = addButton;
        this.generateQrButton = generateQrButton;
        this.resetButton = resetButton;
        this.specAddButton = specAddButton;
        this.buyerShowBankCheck = buyerShowBankCheck;
        this.personalCheck = personalCheck;
        this.sellerShowBankCheck = sellerShowBankCheck;
        this.remarkLayout = remarkLayout;
        this.emailLayout = emailLayout;
        this.buyerNameLayout = buyerNameLayout;
        this.buyerTaxIdLayout = buyerTaxIdLayout;
        this.remarkEdit = remarkEdit;
        this.emailEdit = emailEdit;
        this.buyerAccountEdit = buyerAccountEdit;
        this.buyerAddressEdit = buyerAddressEdit;
        this.buyerBankEdit = buyerBankEdit;
        this.buyerPhoneEdit = buyerPhoneEdit;
        this.buyerNameEdit = buyerNameEdit;
        this.buyerTaxIdEdit = buyerTaxIdEdit;
        this.sellerNameEdit = sellerNameEdit;
        this.expandLayout = expandLayout;
        this.issueTypeLayout = issueTypeLayout;
        this.issueDrRadio = issueDrRadio;
        this.issueQrRadio = issueQrRadio;
        this.qdppRadio = qdppRadio;
        this.qdzpRadio = qdzpRadio;
        this.goodsList = goodsList;
        this.issueTypeText = issueTypeText;
        this.bodyScroll = bodyScroll;
        this.fixCountText = fixCountText;
        this.fixPriceText = fixPriceText;
        this.moneyTotalText = moneyTotalText;
    }
}
