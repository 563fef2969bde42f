/*
 * Catch-all ApiException whose message is always the fixed text "Unknown error". It keeps the
 * given detail and code, and the code is an Integer that may be null.
 */
package app.errors2;

public final class UnknownError extends ApiException {

	public final String message;

	public final String detail;

	public final Integer code;

	public UnknownError(String detail, Integer code) {
		super(code, "Unknown error", detail);
		this.message = "Unknown error";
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
