/*
 * Data-binding implementation for a title bar layout that declares no variables. The public
 * constructor maps the layout's views into a seven-slot array, hands two of them to
 * TitleBarBinding, tags the root view with this binding and marks it dirty. dirtyFlags then drives
 * the framework's cycle: hasPendingBindings reports a nonzero flag, and executeBindings only
 * clears it because there is nothing to bind.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bellaza.einvoice.R;

public final class TitleBarBindingImpl
extends TitleBarBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which is
     * why mapBindings is asked for 7 slots for six ids.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Starts at -1 so a new binding reports pending work; it is read and written only while
     * holding this object's monitor.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.btn_ic_left, 1);
        viewIdMap.put(R.id.iv_left_back, 2);
        viewIdMap.put(R.id.tv_title, 3);
        viewIdMap.put(R.id.ll_right, 4);
        viewIdMap.put(R.id.btn_iv_right, 5);
        viewIdMap.put(R.id.tv_right, 6);
    }

    public TitleBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private TitleBarBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 (btn_ic_left, cast to LinearLayout) and slot 3 (tv_title) are the two views
        // TitleBarBinding receives.
        super(bindingComponent, view, (LinearLayout) bindings[1], (TextView) bindings[3]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets the framework find the binding from the view
        // later.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending until executeBindings resets it to 0.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
            return;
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
