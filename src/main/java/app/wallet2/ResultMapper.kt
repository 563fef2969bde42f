/*
 * Kind 0 returns Unit whatever the input, kind 1 parses a string with BigDecimalUtils, and any
 * other kind returns a ListEntry's content key.
 */
package app.wallet2

import app.rx.combine.BigDecimalUtils
import listing.ListEntry

internal class ResultMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =  when (kind) {
        0 -> {}
        1 -> BigDecimalUtils.parse(p1 as String)
        else -> (p1 as ListEntry).content.key
    }
}
