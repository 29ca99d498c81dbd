/*
 * IOException for failed HTTP requests. The status-code constructor builds its message from a
 * fixed prefix plus the code. None of the constructors sets a cause.
 */
package app.option;

import java.io.IOException;

public final class HttpException extends IOException {
    public HttpException(String message) {
        super(message, null);
    }

    public HttpException(int statusCode) {
        super(com.brirara.apiservice.aidl.dock.FailureHelpers.concat("Http request failed with status code: ", statusCode), null);
    }

    public HttpException(String message, int statusCode) {
        super(message, null);
    }
}
