/*
 * Joins two pages into one list, with the current page ahead of the next.
 */
package app.ton.gateway

import io.reactivex.rxjava3.functions.BiFunction

// ── Utility lambdas ──

object ListConcatenator : BiFunction<List<Any?>, List<Any?>, List<Any?>> {
    override fun apply(currentList: List<Any?>, nextList: List<Any?>): List<Any?> = currentList + nextList
}
