package reactive;

import completable.CompletableError;

public abstract class Observable2 implements CompletableSource {

    @Override
    public final void subscribe(Observer observer) {
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.a_2.c(e, e, "Actually not, but can't pass out an exception otherwise...", e);
        }
    }

    public static Observable2 error(Throwable throwable) {
        return new CompletableError(throwable);
    }

    /**
     * Subclasses do the actual subscription work; subscribe wraps it.
     */
    public abstract void subscribeActual(Observer observer);
}
