/*
 * Builds the form binding from an inflated layout. A static table gives eight view ids slots 1 to
 * 8, mapBindings fills a nine-element array with slot 0 as the root, and the private constructor
 * casts seven slots into the base fields. The dirty-flag methods then only record whether a rebind
 * is pending.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.bellaza.einvoice.R;

public final class LoginBinding2 extends LoginBaseBinding2 {

    /**
     * R.id.pwe maps to slot 4 and R.id.pwe2 to slot 5; the constructor passes them as passwordEdit
     * and passwordRepeatEdit in that order.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_ic_left, 1);
        sViewsWithIds.put(R.id.tv_logint_title, 2);
        sViewsWithIds.put(R.id.account, 3);
        sViewsWithIds.put(R.id.pwe, 4);
        sViewsWithIds.put(R.id.pwe2, 5);
        sViewsWithIds.put(R.id.code, 6);
        sViewsWithIds.put(R.id.btn_login, 7);
        sViewsWithIds.put(R.id.btn_go_login, 8);
    }

    public LoginBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private LoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // backLayout is a LinearLayout taken from slot 1, the btn_ic_left id, so that view must be
        // a LinearLayout in the layout or creation fails with ClassCastException.
        super(bindingComponent, root
            , (com.bellaza.einvoice.ui.view.AccountEditText) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (com.bellaza.einvoice.ui.view.CountDownEditText) bindings[6]
            , (com.bellaza.einvoice.ui.view.PwEditText) bindings[4]
            , (com.bellaza.einvoice.ui.view.PwEditText) bindings[5]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Although dirtyFlags is declared at the end of the class, its initializer still runs
        // before this body, so the 1 set here stands.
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
    /** No variables are declared, so every id is accepted and nothing is stored. */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /** No observable fields are bound, so no change needs a rebind. */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
