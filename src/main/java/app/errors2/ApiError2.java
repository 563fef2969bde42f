/*
 * Exception for an API error that carries a code, a message and a detail. It passes all three to
 * the superclass, keeps its own copies in public fields, and its getters return those fields.
 */
package app.errors2;

public final class ApiError2 extends ApiException {

    public final String message;

    public final String detail;

    public final Integer code;

    public ApiError2(Integer code, String message, String detail) {
        super(code, message, detail);
        this.message = message;
        this.detail = detail;
        this.code = code;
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
        return code;
    }
}
