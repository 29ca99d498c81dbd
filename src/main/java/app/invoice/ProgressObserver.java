/*
 * Feeds countdown values into a LoginViewModel: each emitted Integer is posted to countdown, and
 * on completion loading is set to TRUE and countdown to -1.
 */
package app.invoice;

public final class ProgressObserver implements io.reactivex.Observer {
    public final LoginViewModel viewModel;
    public io.reactivex.disposables.Disposable disposable;

    public ProgressObserver(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    // countdown finished: release the subscription and reset the counter
    @Override
    public final void onComplete() {
        // disposable is assigned in onSubscribe, so completion before subscription would throw
        // NullPointerException here.
        this.disposable.dispose();
        this.viewModel.loading.postValue(Boolean.TRUE);
        this.viewModel.countdown.postValue(-1);
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onNext(Object obj) {
        // Values must be Integers; any other type throws ClassCastException before anything is
        // posted.
        this.viewModel.countdown.postValue((Integer) obj);
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        this.disposable = disposable;
    }
}
