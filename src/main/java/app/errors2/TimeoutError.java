/*
 * Timeout failure as an ApiException with a message and a detail but no code. The superclass
 * receives null for the code, and getCode always returns null.
 */
package app.errors2;

public final class TimeoutError extends ApiException {

    public final String message;

    public final String detail;

    public TimeoutError(String message, String detail) {
        super(null, message, detail);
        this.message = message;
        this.detail = detail;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getDetail() {
        return detail;
    }

    @Override
    public Integer getCode() {
        return null;
    }
}
