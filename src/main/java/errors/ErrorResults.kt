package errors

/** Makes failures into results. */
object ErrorResults {

    /**
     * The failed result of [error]; [value], the argument named [name] it came with, must be
     * there.
     */
    @JvmStatic
    fun wrap(value: Any?, name: String, error: Throwable): Result<Nothing> {
        requireNotNull(value) { "Parameter specified as non-null is null: $name" }
        return Result.failure(error)
    }
}
