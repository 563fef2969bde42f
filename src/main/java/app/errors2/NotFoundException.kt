package app.errors2

/** The server has no such resource (HTTP 404). */
class NotFoundException @JvmOverloads constructor(
    message: String? = null,
    detail: String? = null
) : ApiException(404, message, detail)
