/*
 * Checked I/O failure that carries a numeric status code along with its message.
 */
package api;

import java.io.IOException;

public final class ApiException extends IOException {
    public final int code;

    public  ApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
