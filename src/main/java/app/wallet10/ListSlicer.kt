/*
 * A stateless singleton ThrowingFunction that returns CollectionUtils.slice of each input list,
 * using a fixed Indices(1).
 */
package app.wallet10

import collections.CollectionUtils
import func.ThrowingFunction
import ranges.Indices

object ListSlicer : ThrowingFunction<List<Any?>, List<Any?>> {
    override fun apply(it: List<Any?>): List<Any?> {
        return CollectionUtils.slice(Indices(1), it)
    }
}
