/*
 * Builds a refreshable list screen binding by finding the layout's views through an 11-slot id
 * table and handing ten of them to the base class in its parameter order. Slot 0 is the root
 * LinearLayout. The other methods keep only a dirty flag, set by invalidateAll and cleared by
 * executeBindings.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.bellaza.einvoice.R;

public final class InvoiceListBinding extends RefreshListBaseBinding {

    /**
     * R.id.btn_retry maps to slot 6; that view is cast to Button and passed as the first view
     * argument after the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_menu, 1);
        sViewsWithIds.put(R.id.tv_state, 2);
        sViewsWithIds.put(R.id.ll_select_all, 3);
        sViewsWithIds.put(R.id.checkbox, 4);
        sViewsWithIds.put(R.id.tv_query_date, 5);
        sViewsWithIds.put(R.id.btn_retry, 6);
        sViewsWithIds.put(R.id.refresh, 7);
        sViewsWithIds.put(R.id.rv, 8);
        sViewsWithIds.put(R.id.iv_empty, 9);
        sViewsWithIds.put(R.id.tv_empty, 10);
    }

    public InvoiceListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private InvoiceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Same-typed arguments make the order fragile. Slots 9 and 1 are both ImageViews and slots
        // 10, 5 and 2 are all TextViews, so a swap among them would not fail but would bind the
        // wrong view.
        super(bindingComponent, root
            , (android.widget.Button) bindings[6]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Stores the binding on the root under its own key so it can be looked up from the view
        // later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                // Stays true from construction until executeBindings sets the flags to 0.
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
