/*
 * Wraps a LinearLayout as a ViewBinding root, and stores an owner object, a parent group and a
 * kind number as public final fields.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class RootViewBinding implements ViewBinding {
    public final LinearLayout layout;
    public final Object owner;
    public final ViewGroup parent;

    /**
     * Every value of kind returns the same layout field, so kind does not change the result.
     */
    public final LinearLayout getLayout() {
        switch (this.kind) {
            case 0:
                return layout;
            default:
                return layout;

        }
    }

    /**
     * Delegates to getLayout whatever kind holds.
     */
    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return getLayout();
            default:
                return getLayout();

        }
    }

    public RootViewBinding(LinearLayout layout, Object owner
            , ViewGroup parent, int kind) {
        this.kind = kind;
        this.layout = layout;
        this.owner = owner;
        this.parent = parent;
    }

    public final int kind;
}
