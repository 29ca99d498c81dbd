package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.bellaza.einvoice.R;

/**
 * Account screen binding with no bound variables. executeBindings only clears the dirty flag.
 */
public final class AccountInfoBinding extends AccountInfoBaseBinding {

    /**
     * Slot numbers must stay in step with the bindings[...] indexes cast below. Renumbering one
     * side without the other hands the wrong view to the base class.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_auth, 1);
        sViewsWithIds.put(R.id.tv_acount, 2);
        sViewsWithIds.put(R.id.tv_auth_info, 3);
        sViewsWithIds.put(R.id.iv_refresh, 4);
        sViewsWithIds.put(R.id.tv_end_time, 5);
        sViewsWithIds.put(R.id.tv_ver_title, 6);
        sViewsWithIds.put(R.id.ll_normal, 7);
        sViewsWithIds.put(R.id.v_center, 8);
        sViewsWithIds.put(R.id.v_center_h2, 9);
        sViewsWithIds.put(R.id.v_center_1, 10);
        sViewsWithIds.put(R.id.v_center_2, 11);
        sViewsWithIds.put(R.id.v_center_3, 12);
        sViewsWithIds.put(R.id.ll_sp, 13);
        sViewsWithIds.put(R.id.siv_sp, 14);
        sViewsWithIds.put(R.id.tv_sp, 15);
        sViewsWithIds.put(R.id.ll_xpsz, 16);
        sViewsWithIds.put(R.id.siv_xpsz, 17);
        sViewsWithIds.put(R.id.tv_xpsz, 18);
        sViewsWithIds.put(R.id.ll_xf, 19);
        sViewsWithIds.put(R.id.siv_xf, 20);
        sViewsWithIds.put(R.id.tv_xf, 21);
        sViewsWithIds.put(R.id.ll_bd, 22);
        sViewsWithIds.put(R.id.siv_bd, 23);
        sViewsWithIds.put(R.id.tv_bd, 24);
        sViewsWithIds.put(R.id.ll_cpy, 25);
        sViewsWithIds.put(R.id.siv_cpy, 26);
        sViewsWithIds.put(R.id.tv_cpy, 27);
        sViewsWithIds.put(R.id.ll_cpy_statis, 28);
        sViewsWithIds.put(R.id.siv_cpy_statis, 29);
        sViewsWithIds.put(R.id.tv_cpy_statis, 30);
        sViewsWithIds.put(R.id.ll_other, 31);
        sViewsWithIds.put(R.id.v_o_center, 32);
        sViewsWithIds.put(R.id.v_o_center_1, 33);
        sViewsWithIds.put(R.id.v_o_center_2, 34);
        sViewsWithIds.put(R.id.ll_warn, 35);
        sViewsWithIds.put(R.id.siv_warn, 36);
        sViewsWithIds.put(R.id.tv_warn, 37);
        sViewsWithIds.put(R.id.ll_modify_pwd, 38);
        sViewsWithIds.put(R.id.siv_modify_pwd, 39);
        sViewsWithIds.put(R.id.tv_edit_pwd, 40);
        sViewsWithIds.put(R.id.ll_bind_oper, 41);
        sViewsWithIds.put(R.id.siv_bind_oper, 42);
        sViewsWithIds.put(R.id.tv_bind_oper, 43);
        sViewsWithIds.put(R.id.ll_logout, 44);
        sViewsWithIds.put(R.id.siv_logout, 45);
        sViewsWithIds.put(R.id.tv_logout, 46);
    }

    public AccountInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 is the highest slot (46) plus one. A new entry needs a new slot and a raised count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, null, sViewsWithIds));
    }
    /**
     * Twenty of the mapped views are passed on. The rest are found by slot but kept in no field.
     */
    private AccountInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[42]
            , (com.bellaza.einvoice.ui.widget.PhoneHideText) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[9]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so lookups by view return this instance.
        root.setTag(R.id.dataBinding, this);
        // The all-ones field initializer has already run, so this leaves dirtyFlags at 0x1 and
        // queues a rebind.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones, counts as pending.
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
        // Runs outside the lock, after the flag is set.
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
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
