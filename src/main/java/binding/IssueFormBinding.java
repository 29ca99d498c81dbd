/*
 * Binds the issue form layout: a ScrollView root with 46 mapped views and no includes or
 * variables. The public constructor has mapBindings fill a 47-slot array from viewsWithIds. The
 * private constructor passes 33 slots to the superclass in its parameter order, type-checks the 14
 * others, and tags the root with this binding. A single dirty flag, set by invalidateAll and
 * cleared by executeBindings, is all the state there is, and no view is written during a bind
 * pass.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.ui.widget.MultLineEdittext;

public final class IssueFormBinding extends IssueFormBaseBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so a bind pass is pending from construction.
     */
    public long dirtyFlags = -1L;

    static {
        // The numbers here decide where each view lands in the array. The private constructor
        // reads slots by these numbers, so renumbering one means changing its cast too.
        viewsWithIds.put(R.id.cl_body, 1);
        viewsWithIds.put(R.id.et_xfmc, 2);
        viewsWithIds.put(R.id.rb_qdpp, 3);
        viewsWithIds.put(R.id.rb_qdzp, 4);
        viewsWithIds.put(R.id.rb_issue_qr, 5);
        viewsWithIds.put(R.id.rb_issue_dr, 6);
        viewsWithIds.put(R.id.cb_xf_showbank, 7);
        viewsWithIds.put(R.id.cb_gf_showbank, 8);
        viewsWithIds.put(R.id.ll_issue_type, 9);
        viewsWithIds.put(R.id.sp_ele_issue_type, 10);
        viewsWithIds.put(R.id.cl_gfmc, 11);
        viewsWithIds.put(R.id.tv_gfmc_title, 12);
        viewsWithIds.put(R.id.et_gfmc, 13);
        viewsWithIds.put(R.id.cb_personal, 14);
        viewsWithIds.put(R.id.cl_gfsh, 15);
        viewsWithIds.put(R.id.tv_gfsh_title, 16);
        viewsWithIds.put(R.id.et_gfsh, 17);
        viewsWithIds.put(R.id.cl_email, 18);
        viewsWithIds.put(R.id.tv_email_title, 19);
        viewsWithIds.put(R.id.et_email, 20);
        viewsWithIds.put(R.id.bt_expand, 21);
        viewsWithIds.put(R.id.l_expand, 22);
        viewsWithIds.put(R.id.tv_gf_addr_title, 23);
        viewsWithIds.put(R.id.et_gf_addr, 24);
        viewsWithIds.put(R.id.tv_gf_phone_title, 25);
        viewsWithIds.put(R.id.et_gf_phone, 26);
        viewsWithIds.put(R.id.tv_gf_bank_title, 27);
        viewsWithIds.put(R.id.et_gf_bank, 28);
        viewsWithIds.put(R.id.tv_gf_account_title, 29);
        viewsWithIds.put(R.id.et_gf_account, 30);
        viewsWithIds.put(R.id.cl_bz, 31);
        viewsWithIds.put(R.id.tv_bz_title, 32);
        viewsWithIds.put(R.id.et_bz, 33);
        viewsWithIds.put(R.id.tv_money_total_title, 34);
        viewsWithIds.put(R.id.tv_money_total, 35);
        viewsWithIds.put(R.id.btn_reset, 36);
        viewsWithIds.put(R.id.btn_add, 37);
        viewsWithIds.put(R.id.btn_spec_add, 38);
        viewsWithIds.put(R.id.tv_price_title, 39);
        viewsWithIds.put(R.id.tv_fix_price, 40);
        viewsWithIds.put(R.id.tv_count_title, 41);
        viewsWithIds.put(R.id.tv_fix_count, 42);
        viewsWithIds.put(R.id.tv_money_title, 43);
        viewsWithIds.put(R.id.iv_down, 44);
        viewsWithIds.put(R.id.rv_goods, 45);
        viewsWithIds.put(R.id.btn_generate_qr, 46);
    }

    public IssueFormBinding(DataBindingComponent bindingComponent, View root) {
        // 47 slots, slot 0 for the root ScrollView plus one per mapped id; null because there are
        // no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47,
                null,
                viewsWithIds));
    }

    private IssueFormBinding(DataBindingComponent bindingComponent, View root, Object[] o) {
        // Slot 0, the root, becomes bodyScroll and slot 2 becomes sellerNameEdit. Slots 7 and 8
        // become sellerShowBankCheck and buyerShowBankCheck, and slots 3 to 6 fill qdppRadio,
        // qdzpRadio, issueQrRadio and issueDrRadio. A view whose runtime type differs from its
        // cast throws ClassCastException when the binding is built.
        super(bindingComponent, root, (TextView) o[21], (Button) o[37], (Button) o[46], (Button) o[36],
                (Button) o[38], (CheckBox) o[8], (CheckBox) o[14], (CheckBox) o[7], (ConstraintLayout) o[31],
                (ConstraintLayout) o[18], (ConstraintLayout) o[11], (ConstraintLayout) o[15],
                (MultLineEdittext) o[33], (EditText) o[20], (EditText) o[30], (MultLineEdittext) o[24],
                (MultLineEdittext) o[28], (EditText) o[26], (MultLineEdittext) o[13], (EditText) o[17],
                (EditText) o[2], (LinearLayout) o[22], (LinearLayout) o[9], (RadioButton) o[6],
                (RadioButton) o[5], (RadioButton) o[3], (RadioButton) o[4], (RecyclerView) o[45],
                (TextView) o[10], (ScrollView) o[0], (TextView) o[42], (TextView) o[40], (TextView) o[35]);
        // Views without a field are still type-checked
        LinearLayout bodyLayout = (LinearLayout) o[1];
        ImageView downImage = (ImageView) o[44];
        TextView remarkTitle = (TextView) o[32];
        TextView countTitle = (TextView) o[41];
        TextView emailTitle = (TextView) o[19];
        TextView accountTitle = (TextView) o[29];
        TextView addressTitle = (TextView) o[23];
        TextView bankTitle = (TextView) o[27];
        TextView phoneTitle = (TextView) o[25];
        TextView buyerNameTitle = (TextView) o[12];
        TextView buyerTaxIdTitle = (TextView) o[16];
        TextView moneyTitle = (TextView) o[43];
        TextView moneyTotalTitle = (TextView) o[34];
        TextView priceTitle = (TextView) o[39];
        // bodyScroll is the root taken from slot 0, so this clears the tag mapBindings read from
        // it before the root is tagged with this binding.
        bodyScroll.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag and requests the first bind pass.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the lock shared with invalidateAll and executeBindings.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared, because this layout binds no expressions.
            dirtyFlags = 0x0L;
        }
    }

    /** These layouts declare no variables. */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass passes 0 local fields, so no observable is registered and there is no
        // field change to react to.
        return false;
    }
}
