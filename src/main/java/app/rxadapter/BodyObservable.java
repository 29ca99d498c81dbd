package app.rxadapter;

import retrofit2.Response;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.Observer;

public final class BodyObservable<T> extends Observable<T> {
    public final Observable<Response<T>> source;

    public BodyObservable(Observable<Response<T>> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new BodyObserver<>(observer));
    }

    public static final class BodyObserver<R> implements Observer<Response<R>> {
        public final Observer<? super R> downstream;
        public boolean terminated;

        public BodyObserver(Observer<? super R> observer) {
            this.downstream = observer;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public final void onNext(Response<R> response) {
            if (response.isSuccessful()) {
                downstream.onNext(response.body());
            } else {
                terminated = true;
                Throwable t = new HttpException(response);
                try {
                    downstream.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }

        @Override
        public final void onComplete() {
            if (!terminated) {
                downstream.onComplete();
            }
        }

        @Override
        public final void onError(Throwable throwable) {
            if (!terminated) {
                downstream.onError(throwable);
            } else {
                // This should never happen! onNext handles and forwards errors automatically.
                Throwable broken = new AssertionError(
                        "This should never happen! Report as a bug with the full stacktrace.");
                broken.initCause(throwable);
                RxJavaPlugins.onError(broken);
            }
        }
    }
}
