/*
 * Silently discards any throwable that ends a thread this handler is installed on.
 */
package app.common;

public final class NoOpUncaughtHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        // no-op
    }
}
