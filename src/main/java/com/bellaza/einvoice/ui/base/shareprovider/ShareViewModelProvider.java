package com.bellaza.einvoice.ui.base.shareprovider;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

/**
 * Hands out view models that every screen shares: one store for the whole app, so the home,
 * issue, order and setting pages (and the activities they open) see the same instance.
 */
public final class ShareViewModelProvider {
    private static final ViewModelStore store = new ViewModelStore();

    private ShareViewModelProvider() {
    }

    /** The owner is only the caller; the instance is the app-wide one for the class. */
    public static <T extends ViewModel> T get(Object owner, Class<T> modelClass) {
        return new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory()).get(modelClass);
    }
}
