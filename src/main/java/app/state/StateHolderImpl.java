package app.state;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import java.io.PrintWriter;

/** The ComponentStateHolder of one owner, kept with the owner's ViewModelStore. */
final class StateHolderImpl extends ComponentStateHolder {
    final LifecycleOwner owner;
    final ViewModelStore store;

    StateHolderImpl(LifecycleOwner owner, ViewModelStore store) {
        this.owner = owner;
        this.store = store;
    }

    @Deprecated
    @Override
    public void dump(String prefix, PrintWriter writer) {
        writer.print(prefix);
        writer.println(owner);
    }
}
