package app.errors;

import java.nio.charset.MalformedInputException;

/**
 * Carries a caller-supplied message in place of the length-based default of
 * MalformedInputException.
 */
public final class MessageException extends MalformedInputException {
    public final String message;
    public MessageException(String message) {
        // The input length is not tracked; the detail is carried by the message.
        super(0);
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

}
