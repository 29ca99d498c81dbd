/*
 * Binds a layout of 34 views that has no variables and no includes. It hands eighteen of the views
 * to the superclass constructor and only type-checks the other fifteen. mapBindings fills one
 * array slot for each id listed in viewsWithIds, with the root at slot 0, and the private
 * constructor reads that array by slot. A single dirty flag holds the pending state: invalidateAll
 * sets it and requests a rebind, and executeBindings clears it without touching any view.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.bellaza.einvoice.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class InvoiceQrBinding extends HomePageBaseBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts as -1, with all bits set, so the binding counts as pending until the first
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        // Slots 1 to 33 must line up with the casts in the private constructor; slot 0 is left for
        // the root ConstraintLayout.
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.tv_name, 2);
        viewsWithIds.put(R.id.iv_blu, 3);
        viewsWithIds.put(R.id.iv_switch, 4);
        viewsWithIds.put(R.id.tv_oper, 5);
        viewsWithIds.put(R.id.tv_auth_warn, 6);
        viewsWithIds.put(R.id.guideline, 7);
        viewsWithIds.put(R.id.cl_head, 8);
        viewsWithIds.put(R.id.siv_qr, 9);
        viewsWithIds.put(R.id.tv_qr, 10);
        viewsWithIds.put(R.id.siv_auth, 11);
        viewsWithIds.put(R.id.tv_auth, 12);
        viewsWithIds.put(R.id.siv_exp, 13);
        viewsWithIds.put(R.id.tv_exp_num, 14);
        viewsWithIds.put(R.id.tv_exp, 15);
        viewsWithIds.put(R.id.tv_static, 16);
        viewsWithIds.put(R.id.tv_time, 17);
        viewsWithIds.put(R.id.cl_money_1, 18);
        viewsWithIds.put(R.id.iv_money_1, 19);
        viewsWithIds.put(R.id.tv_money_content_1, 20);
        viewsWithIds.put(R.id.tv_money_head_1, 21);
        viewsWithIds.put(R.id.cl_money_2, 22);
        viewsWithIds.put(R.id.iv_money_2, 23);
        viewsWithIds.put(R.id.tv_money_content_2, 24);
        viewsWithIds.put(R.id.tv_money_head_2, 25);
        viewsWithIds.put(R.id.cl_money_3, 26);
        viewsWithIds.put(R.id.iv_money_3, 27);
        viewsWithIds.put(R.id.tv_money_content_3, 28);
        viewsWithIds.put(R.id.tv_money_head_3, 29);
        viewsWithIds.put(R.id.cl_money_4, 30);
        viewsWithIds.put(R.id.iv_money_4, 31);
        viewsWithIds.put(R.id.tv_money_content_4, 32);
        viewsWithIds.put(R.id.tv_money_head_4, 33);
    }

    public InvoiceQrBinding(DataBindingComponent bindingComponent, View root) {
        // 34 is the array size, the root plus the 33 mapped ids; null means the layout has no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34,
                null,
                viewsWithIds));
    }

    private InvoiceQrBinding(DataBindingComponent bindingComponent, View root, Object[] o) {
        // Arguments are taken by slot, not in id order, so each position must match the superclass
        // parameter list. For example, slot 1, the title id, is passed as a LinearLayout and slot
        // 2 as a TextView.
        super(bindingComponent, root, (ImageView) o[3], (ImageView) o[4], (ShapeableImageView) o[11],
                (ShapeableImageView) o[13], (ShapeableImageView) o[9], (LinearLayout) o[1], (TextView) o[12],
                (TextView) o[6], (TextView) o[15], (TextView) o[14], (TextView) o[20], (TextView) o[24],
                (TextView) o[28], (TextView) o[32], (TextView) o[2], (TextView) o[5], (TextView) o[10],
                (TextView) o[17]);
        // Views without a field are still type-checked
        ConstraintLayout layout0 = (ConstraintLayout) o[8];
        ConstraintLayout layout1 = (ConstraintLayout) o[18];
        ConstraintLayout layout2 = (ConstraintLayout) o[22];
        ConstraintLayout layout3 = (ConstraintLayout) o[26];
        ConstraintLayout layout4 = (ConstraintLayout) o[30];
        Guideline guideline = (Guideline) o[7];
        ImageView image1 = (ImageView) o[19];
        ImageView image2 = (ImageView) o[23];
        ImageView image3 = (ImageView) o[27];
        ImageView image4 = (ImageView) o[31];
        TextView text8 = (TextView) o[21];
        TextView text9 = (TextView) o[25];
        TextView text10 = (TextView) o[29];
        TextView text11 = (TextView) o[33];
        TextView staticText = (TextView) o[16];
        ((ConstraintLayout) o[0]).setTag(null);
        // Clearing the root's tag and then tagging it with this binding lets the binding be found
        // from the view later.
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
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
            // Only the flag is reset; no view is changed because no expressions are bound.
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
