/*
 * Abstract state holder built from an owner that is both a LifecycleOwner and a
 * ViewModelStoreOwner. create passes the owner and its ViewModelStore to StateHolderImpl.
 */
package app.state;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.PrintWriter;

public abstract class ComponentStateHolder {
    public static <T extends LifecycleOwner & ViewModelStoreOwner> ComponentStateHolder create(
            T owner) {
        return new StateHolderImpl(owner, owner.getViewModelStore());
    }

    /**
     * Writes state to the given PrintWriter using a line prefix; the method is marked deprecated.
     */
    @Deprecated
    public abstract void dump(String prefix, PrintWriter writer);
}
