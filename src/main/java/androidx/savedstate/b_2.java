package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Objects;

public final class b_2 {
    // Owner whose lifecycle drives the restore
    public final SavedStateRegistryOwner a;
    // Registry whose state is restored and saved
    public final SavedStateRegistry b;

    public b_2(SavedStateRegistryOwner owner) {
        this.a = owner;
        this.b = new SavedStateRegistry();
    }

    // Restores the registry from the given bundle; only allowed while the owner is initializing
    public final void a(Bundle bundle) {
        Lifecycle lifecycle = this.a.getLifecycle();
        // The state is read from the registry's own field, so the owner's lifecycle must be a
        // LifecycleRegistry or this cast fails.
        if (((LifecycleRegistry) lifecycle).getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }

        // The Recreator is added before the double-restore check, so a second call still registers
        // one before it throws.
        lifecycle.addObserver(new Recreator(this.a));
        SavedStateRegistry savedStateRegistry = this.b;
        if (savedStateRegistry.isRestored()) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }

        // A null bundle leaves the stored state unchanged, but the registry is still marked
        // restored.
        savedStateRegistry.performAttach$savedstate_release(lifecycle);
        savedStateRegistry.performRestore$savedstate_release(bundle);
    }

    // Saves the restored state plus the state of every registered provider into the given bundle
    public final void b(Bundle bundle) {
        SavedStateRegistry savedStateRegistry = this.b;
        Objects.requireNonNull(savedStateRegistry);
        // Restored entries and every registered provider's state go under the key that a() reads.
        savedStateRegistry.performSave(bundle);
    }
}
