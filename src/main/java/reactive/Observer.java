/*
 * Callbacks for a stream without items: subscription, completion and error.
 */
package reactive;

import io.reactivex.disposables.Disposable;

public interface Observer {
    void onSubscribe(Disposable disposable);

    void onComplete();

    void onError(Throwable throwable);
}
