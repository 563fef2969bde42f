/*
 * Supplies a lazy value chosen by kind: kind 0 reads the user agent from the interceptor's client
 * session.
 */
package app.network

import core.sorting.SortingHelper
import spec.SortSpec

class HeaderValueProvider(
    val source: Any,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        if (this.kind == 0) {
            return (this.source as AuthHeadersInterceptor).client!!.currentSession().userAgent()
        }
        // Any nonzero kind treats the source as a SortSpec and returns ascending then descending
        // orders for its key.
        val spec = this.source as SortSpec
        return listOf(
            SortingHelper.ascending(spec.key),
            SortingHelper.descending(spec.key)
        )
    }
}
