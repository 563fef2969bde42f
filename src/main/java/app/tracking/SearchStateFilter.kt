package app.tracking

import io.reactivex.rxjava3.functions.Predicate

/** Kind 2, the market: passes the search being turned off. */
class SearchStateFilter(private val owner: Any, private val kind: Int) : Predicate<Boolean> {
    override fun test(active: Boolean): Boolean = when (kind) {
        2 -> !active
        else -> throw IllegalArgumentException("SearchStateFilter kind $kind")
    }
}
