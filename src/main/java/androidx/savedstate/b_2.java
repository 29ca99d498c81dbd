package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Map;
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
        if (((LifecycleRegistry) lifecycle).b != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }

        // The Recreator is added before the double-restore check, so a second call still registers
        // one before it throws.
        lifecycle.addObserver(new Recreator(this.a));
        SavedStateRegistry savedStateRegistry = this.b;
        if (savedStateRegistry.c) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }

        // A null bundle leaves the stored state unchanged, but the registry is still marked
        // restored.
        if (bundle != null) {
            savedStateRegistry.b = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }

        lifecycle.addObserver(new SavedStateRegistry$1(savedStateRegistry));
        savedStateRegistry.c = true;
    }

    // Saves the restored state plus the state of every registered provider into the given bundle
    public final void b(Bundle bundle) {
        SavedStateRegistry savedStateRegistry = this.b;
        Objects.requireNonNull(savedStateRegistry);
        Bundle bundle2 = new Bundle();
        // Restored entries go in first, so a provider that saves under the same key replaces them.
        Bundle bundle3 = savedStateRegistry.b;
        if (bundle3 != null) {
            bundle2.putAll(bundle3);
        }

        l.b_2.d_2 iteratorWithAdditions = savedStateRegistry.a.b();
        while (iteratorWithAdditions.hasNext()) {
            Map.Entry entry = (Map.Entry) iteratorWithAdditions.next();
            bundle2.putBundle((String) entry.getKey(), ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
        }

        // This is the same key that a() reads, so this output can be passed back in to restore.
        bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle2);
    }
}
