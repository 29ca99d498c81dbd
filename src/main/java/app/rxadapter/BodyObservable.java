package app.rxadapter;

import app.coroutine.util.c0_2;

import reactive.h;

public final class BodyObservable<T> extends v8.f_2<T> {
    public final v8.f_2<c0_2<T>> source;

    public BodyObservable(v8.f_2<c0_2<T>> source) {
        this.source = source;
    }

    @Override
    public final void p(h<? super T> observer) {
        source.d(new BodyObserver<>(observer));
    }

    public static final class BodyObserver<R> implements h<c0_2<R>> {
        public final h<? super R> downstream;
        public boolean terminated;

        public BodyObserver(h<? super R> observer) {
            this.downstream = observer;
        }

        @Override
        public final void b(x8.b_2 d) {
            downstream.b(d);
        }

        @Override
        public final void h(c0_2<R> response) {
            if (response.a()) {
                downstream.h(response.b);
            } else {
                terminated = true;
                Throwable t = new HttpException(response);
                try {
                    downstream.a(t);
                } catch (Throwable inner) {
                    AppUtils.rethrowFatal(inner);
                    l9.a_2.b(new y8.a_2(t, inner));
                }
            }
        }

        @Override
        public final void c() {
            if (!terminated) {
                downstream.c();
            }
        }

        @Override
        public final void a(Throwable throwable) {
            if (!terminated) {
                downstream.a(throwable);
            } else {
                // This should never happen! onNext handles and forwards errors automatically.
                Throwable broken = new AssertionError(
                        "This should never happen! Report as a bug with the full stacktrace.");
                broken.initCause(throwable);
                l9.a_2.b(broken);
            }
        }
    }
}
