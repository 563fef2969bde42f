/*
 * Predicate that passes a list only when it has at least one element.
 */
package app.transfer

import func.ThrowingFunction

object NonEmptyListFilter : ThrowingFunction<List<*>, Boolean> {
    override fun apply(list: List<*>): Boolean = list.isNotEmpty()
}
