package app.rxadapter;

import app.coroutine.util.c0_2;
import app.coroutine.util.m_2;

/**
 * Exception for an unsuccessful response.
 */
@Deprecated
public final class HttpException extends m_2 {


    public HttpException(c0_2<?> response) {
        super(response);
    }
}
