/*
 * Turns a Retrofit Call into a cold Observable. For each subscriber it runs a clone of the call
 * synchronously and emits the raw Response followed by completion, or the failure as onError.
 * CallDisposable ties disposal to cancelling that clone, and its flag is checked before each
 * signal so a disposed subscriber receives nothing further.
 */
package app.rxadapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Call;
import retrofit2.Response;

public final class ResultObservable<T> extends Observable<Response<T>> {
    public final Call<T> call;

    public ResultObservable(Call<T> call) {
        this.call = call;
    }

    @Override
    public final void subscribeActual(Observer<? super Response<T>> observer) {
        // A Retrofit Call runs only once, so cloning lets every subscription re-run the request.
        Call<T> call = this.call.clone();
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
            // A throw after onComplete began comes from the observer, so it is routed to
            // RxJavaPlugins rather than becoming a second terminal signal.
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
        public final Call<?> call;
        public volatile boolean disposed;

        public CallDisposable(Call<?> call) {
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
