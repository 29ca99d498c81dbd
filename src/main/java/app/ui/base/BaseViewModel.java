/*
 * Base for screen ViewModels. It gives each one SingleEventLiveData fields for button state,
 * loading visibility, errors and load state, which the screen observes. showLoading and
 * hideLoading only set loadingVisible to true or false, and lifecycleOwner is not assigned in this
 * class.
 */
package app.ui.base;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import app.invoice.SingleEventLiveData;
import loadmore.LoadState;

public abstract class BaseViewModel extends ViewModel {
    public LifecycleOwner lifecycleOwner;

    public SingleEventLiveData<Boolean> buttonEnabled = new SingleEventLiveData<>();
    public SingleEventLiveData<Boolean> loadingVisible = new SingleEventLiveData<>();
    public SingleEventLiveData<LoadState> errorMessage = new SingleEventLiveData<>();
    public SingleEventLiveData<LoadState> loadState = new SingleEventLiveData<>();

    public BaseViewModel() {

    }

    public final void hideLoading() {
        loadingVisible.setValue(Boolean.FALSE);
    }

    public final void showLoading() {
        loadingVisible.setValue(Boolean.TRUE);
    }
}
