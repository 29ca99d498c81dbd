/*
 * Callbacks for subscription, items of type T, error and completion.
 */
package reactive;

import io.reactivex.disposables.Disposable;

public interface TypedObserver<T> {
    void onSubscribe(Disposable disposable);

    void onNext(T item);

    void onError(Throwable throwable);

    void onComplete();
}
