/*
 * Base for completable sources. subscribe hands the observer to subscribeActual and rethrows a
 * NullPointerException unchanged. Any other throwable goes to FailureHelpers.subscribeFailure, and
 * whatever that returns is thrown. error builds a Completable that signals the given throwable to
 * subscribers.
 */
package reactive;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.internal.operators.completable.CompletableError;

public abstract class Observable2 implements CompletableSource {

    @Override
    public final void subscribe(CompletableObserver observer) {
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e, "Actually not, but can't pass out an exception otherwise...", e);
        }
    }

    public static Completable error(Throwable throwable) {
        return new CompletableError(throwable);
    }

    public abstract void subscribeActual(CompletableObserver observer);
}
