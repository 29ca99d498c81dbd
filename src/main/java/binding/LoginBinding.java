/*
 * Binds a layout with a LinearLayout root and ten mapped views, with no includes or variables.
 * mapBindings fills an 11-slot array, and the private constructor passes eight slots to the
 * superclass and type-checks two more. A single dirty flag tracks whether a bind pass is pending.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.ui.view.AccountEditText;
import com.bellaza.einvoice.ui.view.CountDownEditText;
import com.bellaza.einvoice.ui.view.PwEditText;

public final class LoginBinding extends LoginBaseBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * All bits are set at start, so the binding is pending until executeBindings runs.
     */
    public long dirtyFlags = -1L;

    static {
        // Slot numbers must match the casts in the private constructor; slot 0 is kept for the
        // root.
        viewsWithIds.put(R.id.btn_ic_left, 1);
        viewsWithIds.put(R.id.tv_logint_title, 2);
        viewsWithIds.put(R.id.account, 3);
        viewsWithIds.put(R.id.account_name, 4);
        viewsWithIds.put(R.id.pwe, 5);
        viewsWithIds.put(R.id.pwe2, 6);
        viewsWithIds.put(R.id.code, 7);
        viewsWithIds.put(R.id.set_pw_hint, 8);
        viewsWithIds.put(R.id.btn_login, 9);
        viewsWithIds.put(R.id.btn_go_login, 10);
    }

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11,
                null,
                viewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] o) {
        // Arguments follow the superclass parameter order, not slot order. Slot 10 goes to
        // goLoginText and slot 9 to loginText, and slots 5 and 6 fill passwordEdit and
        // passwordConfirmEdit.
        super(bindingComponent, root, (AccountEditText) o[3], (AccountEditText) o[4], (TextView) o[10],
                (LinearLayout) o[1], (TextView) o[9], (CountDownEditText) o[7], (PwEditText) o[5],
                (PwEditText) o[6]);
        // Views without a field are still type-checked
        TextView setPasswordHint = (TextView) o[8];
        TextView loginTitle = (TextView) o[2];
        ((LinearLayout) o[0]).setTag(null);
        // The line before clears the tag mapBindings read from the root; this then tags the root
        // with the binding so it can be found from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
            // Only the flag is reset; no view values are bound.
            dirtyFlags = 0x0L;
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
}
