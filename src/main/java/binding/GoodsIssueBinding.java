/*
 * Binds a goods issuing layout that includes a single-goods and a multi-goods sub-layout. The
 * public constructor has mapBindings walk the inflated tree into an eight-slot array, and the
 * private constructor picks views and included bindings out of that array by slot. Whether a
 * rebind is pending depends on this binding's dirty flag and on both included bindings.
 * invalidateAll, executeBindings and setLifecycleOwner each forward to both included bindings, so
 * they refresh together with this one.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.ui.widget.PhoneHideText;

public final class GoodsIssueBinding extends GoodsIssueBaseBinding {
    /**
     * Describes the includes under the view at slot 0. layouts[0], indexes[0] and layoutIds[0] are
     * parallel arrays, so the single-goods layout lands in slot 1 and the multi-goods layout in
     * slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    static {
        String[] layouts = {"fragment_single_goods_issue", "fragment_multy_goods_issue"};
        includes.layouts[0] = layouts;
        includes.indexes[0] = new int[] {1, 2};
        includes.layoutIds[0] = new int[] {R.layout.fragment_single_goods_issue, R.layout.fragment_multy_goods_issue};
        // Maps each view id to its slot in the array from mapBindings. Slots 3 to 7 must match the
        // casts in the private constructor, or the cast fails or the wrong view is stored.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.guideline, 3);
        viewsWithIds.put(R.id.tv_full_ele_head, 4);
        viewsWithIds.put(R.id.sp_ele_account, 5);
        viewsWithIds.put(R.id.tv_single_goods, 6);
        viewsWithIds.put(R.id.tv_mult_goods, 7);
    }

    public GoodsIssueBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
                includes,
                viewsWithIds));
    }

    private GoodsIssueBinding(DataBindingComponent bindingComponent, View root, Object[] o) {
        // Slot 2 holds the multi-goods include, passed as lMulty, and slot 1 the single-goods
        // include, passed as lSingle, as set in includes.indexes. Slot 6 goes to singleGoodsText
        // and slot 7 to multGoodsText.
        super(bindingComponent, root, (IssueFormBaseBinding) o[2], (GoodsEditBaseBinding) o[1],
                (PhoneHideText) o[5], (TextView) o[7], (TextView) o[6]);
        // Views without a field are still type-checked
        Guideline guideline = (Guideline) o[3];
        TextView fullEleHeadText = (TextView) o[4];
        // Link the included bindings to this one
        ViewDataBinding binding = lMulty;
        // Registering each included binding as contained ties its rebinds to this parent's.
        if (binding != null) {
            setContainedBinding(binding);
        }
        ViewDataBinding binding1 = lSingle;
        if (binding1 != null) {
            setContainedBinding(binding1);
        }
        ((ConstraintLayout) o[0]).setTag(null);
        // Tagging the root lets the binding be looked up from the view later; the line before
        // clears the layout tag that mapBindings read.
        root.setTag(R.id.dataBinding, this);
        // Sets the dirty flag on this binding and both includes, and schedules the first bind
        // pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the flag under the lock before the included bindings run, so an invalidation
            // that arrives during the run marks the binding dirty again.
            dirtyFlags = 0x0L;
        }
        executeBindingsOn(lSingle);
        executeBindingsOn(lMulty);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        // The included bindings are checked outside the lock; a pending change in either one
        // counts as pending here.
        if (lSingle.hasPendingBindings()) return true;
        if (lMulty.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value here makes hasPendingBindings return true until executeBindings
            // resets it.
            dirtyFlags = 0x4L;
        }
        lSingle.invalidateAll();
        lMulty.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        lSingle.setLifecycleOwner(owner);
        lMulty.setLifecycleOwner(owner);
    }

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
