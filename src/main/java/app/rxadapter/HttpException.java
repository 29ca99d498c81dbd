package app.rxadapter;

import retrofit2.Response;

/**
 * Exception for an unsuccessful response.
 */
@Deprecated
public final class HttpException extends retrofit2.HttpException {


    public HttpException(Response<?> response) {
        super(response);
    }
}
