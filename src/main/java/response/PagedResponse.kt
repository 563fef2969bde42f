package response

/** A server response that carries one page of items. */
interface PagedResponse {
    fun items(): List<Any?>
}
