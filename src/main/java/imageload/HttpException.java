/*
 * An IOException that carries an HTTP status code and appends it to the message, as in "Not Found,
 * status code: 404".
 */
package imageload;

import java.io.IOException;

public final class HttpException extends IOException {
    private static final long serialVersionUID = 1L;
    private final int statusCode;

    public HttpException(String message, int statusCode, IOException cause) {
        super(message + ", status code: " + statusCode, cause);
        this.statusCode = statusCode;
    }
}
