/*
 * Maps a list to true when it has at least one element; input that is not a List throws
 * ClassCastException.
 */
package app.wallet3

import io.reactivex.rxjava3.functions.Function

object NonEmptyListFilter : Function<Any, Boolean> {

    override fun apply(t: Any) = !(t as List<*>).isEmpty()
}
