package app.state;

import androidx.lifecycle.k_2;
import androidx.lifecycle.x;

import java.io.PrintWriter;

public abstract class ComponentStateHolder {
    /**
     * The owner must satisfy both bounds, because it is passed both as itself and through k().
     */
    public static <T extends k_2 & x> ComponentStateHolder create(
            T owner) {
        return new StateHolderImpl(owner, owner.k());
    }

    @Deprecated
    public abstract void dump(String prefix, PrintWriter writer);
}
