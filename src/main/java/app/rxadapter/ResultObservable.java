package app.rxadapter;

import app.coroutine.util.c0_2;

import reactive.h;

public final class ResultObservable<T> extends v8.f_2<c0_2<T>> {
    public final mb.b_2<T> call;

    public ResultObservable(mb.b_2<T> call) {
        this.call = call;
    }

    @Override
    public final void p(h<? super c0_2<T>> observer) {
        mb.b_2<T> call = this.call.clone();
        CallDisposable disposable = new CallDisposable(call);
        observer.b(disposable);
        if (disposable.disposed) {
            return;
        }

        boolean terminated = false;
        try {
            c0_2<T> response = call.c();
            if (!disposable.disposed) {
                observer.h(response);
            }
            if (!disposable.disposed) {
                terminated = true;
                observer.c();
            }
        } catch (Throwable t) {
            AppUtils.rethrowFatal(t);
            if (terminated) {
                l9.a_2.b(t);
            } else if (!disposable.disposed) {
                try {
                    observer.a(t);
                } catch (Throwable inner) {
                    AppUtils.rethrowFatal(inner);
                    l9.a_2.b(new y8.a_2(t, inner));
                }
            }
        }
    }

    public static final class CallDisposable implements x8.b_2 {
        public final mb.b_2<?> call;
        public volatile boolean disposed;

        public CallDisposable(mb.b_2<?> call) {
            this.call = call;
        }

        @Override
        public final void d() {
            disposed = true;
            call.cancel();
        }

    }
}
