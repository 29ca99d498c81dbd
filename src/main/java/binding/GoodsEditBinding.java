/*
 * Builds the form binding by resolving the inflated layout's views into 22 indexed slots through a
 * static id table and passing twenty of them to the base constructor. The root view is slot 0 and
 * also becomes rootLayout. The remaining methods only track a dirty flag that invalidateAll sets
 * and executeBindings clears, since the layout has no variables or observables.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.bellaza.einvoice.R;

public final class GoodsEditBinding extends GoodsEditBaseBinding {

    /**
     * R.id.et_mount maps to slot 11, so mapBindings stores that view in bindings[11]. The
     * constructor then casts it to EditCount and passes it as countEdit.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_body, 1);
        sViewsWithIds.put(R.id.et_xfmc, 2);
        sViewsWithIds.put(R.id.rb_qdpp, 3);
        sViewsWithIds.put(R.id.rb_qdzp, 4);
        sViewsWithIds.put(R.id.ll_issue_type, 5);
        sViewsWithIds.put(R.id.sp_ele_issue_type, 6);
        sViewsWithIds.put(R.id.btn_spec_add, 7);
        sViewsWithIds.put(R.id.et_money, 8);
        sViewsWithIds.put(R.id.et_spmx, 9);
        sViewsWithIds.put(R.id.iv_spmc_btn, 10);
        sViewsWithIds.put(R.id.et_mount, 11);
        sViewsWithIds.put(R.id.tv_fix_count, 12);
        sViewsWithIds.put(R.id.et_price, 13);
        sViewsWithIds.put(R.id.tv_fix_price, 14);
        sViewsWithIds.put(R.id.et_discount_money, 15);
        sViewsWithIds.put(R.id.et_discount_ratio, 16);
        sViewsWithIds.put(R.id.tv_bz_title, 17);
        sViewsWithIds.put(R.id.et_bz, 18);
        sViewsWithIds.put(R.id.cb_xf_showbank, 19);
        sViewsWithIds.put(R.id.cb_gf_showbank, 20);
        sViewsWithIds.put(R.id.btn_generate_qr, 21);
    }

    public GoodsEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 covers the root slot plus ids 1 through 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    private GoodsEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here must match the base constructor. The two CheckBoxes come as slot 20 then
        // slot 19, and swapping them would compile while binding each box to the other field.
        super(bindingComponent, root
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[7]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.CheckBox) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.bellaza.einvoice.ui.widget.MultLineEdittext) bindings[18]
            , (com.bellaza.einvoice.ui.activity.goodsEdit.goodsCalculate.view.EditDiscount) bindings[15]
            , (com.bellaza.einvoice.ui.activity.goodsEdit.goodsCalculate.view.EditDiscountRatio) bindings[16]
            , (com.bellaza.einvoice.ui.activity.goodsEdit.goodsCalculate.view.EditMoney) bindings[8]
            , (com.bellaza.einvoice.ui.activity.goodsEdit.goodsCalculate.view.EditCount) bindings[11]
            , (com.bellaza.einvoice.ui.activity.goodsEdit.goodsCalculate.view.EditPrice) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            );
        // rootLayout is the root view, bindings[0], so this clears the root's plain tag before the
        // binding is stored under its own key on the next line.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs after the field initializer, so the flag is left at 1 and a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    /** These layouts declare no variables. */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returning false reports that the id was not set, so a caller that checks the result
        // learns this layout does not bind that variable.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
