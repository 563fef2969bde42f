package app.errors2

/**
 * A failed API call: the server's error [code] when it sent one, a [message] and a [detail]. The
 * subclasses tell connection failures, timeouts and server errors apart.
 */
open class ApiException @JvmOverloads constructor(
    open val code: Int? = null,
    override val message: String? = null,
    open val detail: String? = null
) : Exception(message) {

    /** A failure known only by its message. */
    constructor(message: String?) : this(null, message, null)
}
