package app.invoice;

import io.reactivex.functions.Consumer;

/**
 * The error handler of requests whose failures need no screen change: the Throwable's stack
 * trace is printed.
 */
public final class ErrorConsumer implements Consumer {

    public static final ErrorConsumer DEFAULT = new ErrorConsumer();

    @Override
    public void accept(Object error) {
        ((Throwable) error).printStackTrace();
    }
}
