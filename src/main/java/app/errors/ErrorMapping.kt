package app.errors

/** Turns a caught error into a failed [Result], for streams that carry results instead of errors. */
object ErrorMapping {

    /** [value] is the error as the stream gave it (named [name]); the result fails with [cause]. */
    @JvmStatic
    fun wrap(value: Throwable?, name: String, cause: Throwable): Result<Nothing> {
        requireNotNull(value) { "$name must not be null" }
        return Result.failure(cause)
    }

    /** [wrap] for Java callers: the failed result, boxed. */
    @JvmStatic
    fun map(value: Throwable?, name: String, cause: Throwable): Any = wrap(value, name, cause)
}
