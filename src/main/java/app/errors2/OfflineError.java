package app.errors2;

/**
 * A call that could not start because the device has no network connection. Like connection
 * failures and timeouts it never carries a server code.
 */
public final class OfflineError extends ApiException {

    public OfflineError(String message, String detail) {
        super(null, message, detail);
    }
}
