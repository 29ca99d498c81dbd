package com.bellaza.einvoice.ui.base.shareprovider;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.HashSet;
import java.util.Set;

/**
 * Hands out view models that every screen shares: one store for the whole app, so the home,
 * issue, order and setting pages (and the activities they open) see the same instance. The store
 * lives while one of its owners does: the last one destroyed (the main screen at log-out) clears it, and so
 * does the end of a session (clear), when a screen of it may still be open.
 */
public final class ShareViewModelProvider {
    private static final ViewModelStore store = new ViewModelStore();
    private static final Set<LifecycleOwner> owners = new HashSet<>();

    private ShareViewModelProvider() {
    }

    public static <T extends ViewModel> T get(Object owner, Class<T> modelClass) {
        if (owner instanceof LifecycleOwner && owners.add((LifecycleOwner) owner)) {
            ((LifecycleOwner) owner).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY && owners.remove(source) && owners.isEmpty()) {
                    store.clear();
                }
            });
        }
        return new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory()).get(modelClass);
    }

    public static void clear() {
        store.clear();
        owners.clear();
    }
}
