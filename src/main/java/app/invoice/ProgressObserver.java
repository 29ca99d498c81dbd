package app.invoice;

/**
 * Pushes countdown values into LoginViewModel; -1 marks the end of the countdown.
 */
public final class ProgressObserver implements v8.h {
    public final LoginViewModel viewModel;
    public x8.b_2 disposable;

    public ProgressObserver(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    // countdown finished: release the subscription and reset the counter
    @Override
    public final void c() {
        // Relies on b having stored the subscription before completion.
        this.disposable.d();
        this.viewModel.loading.j(Boolean.TRUE);
        this.viewModel.countdown.j(-1);
    }

    @Override
    public final void a(Throwable th) {
    }

    @Override
    public final void h(Object obj) {
        this.viewModel.countdown.j((Integer) obj);
    }

    @Override
    public final void b(x8.b_2 disposable) {
        this.disposable = disposable;
    }
}
