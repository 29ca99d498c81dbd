package app.rxadapter;

import retrofit2.Response;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.Observer;

public final class ResultObservable<T> extends Observable<Response<T>> {
    public final retrofit2.Call<T> call;

    public ResultObservable(retrofit2.Call<T> call) {
        this.call = call;
    }

    @Override
    public final void subscribeActual(Observer<? super Response<T>> observer) {
        retrofit2.Call<T> call = this.call.clone();
        CallDisposable disposable = new CallDisposable(call);
        observer.onSubscribe(disposable);
        if (disposable.disposed) {
            return;
        }

        boolean terminated = false;
        try {
            Response<T> response = call.execute();
            if (!disposable.disposed) {
                observer.onNext(response);
            }
            if (!disposable.disposed) {
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            if (terminated) {
                RxJavaPlugins.onError(t);
            } else if (!disposable.disposed) {
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }
    }

    public static final class CallDisposable implements Disposable {
        public final retrofit2.Call<?> call;
        public volatile boolean disposed;

        public CallDisposable(retrofit2.Call<?> call) {
            this.call = call;
        }

        @Override
        public final void dispose() {
            disposed = true;
            call.cancel();
        }

        @Override
        public final boolean isDisposed() {
            return disposed;
        }

    }
}
