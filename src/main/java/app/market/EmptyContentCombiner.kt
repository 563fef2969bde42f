/*
 * Yields true only when search is active and the content list is empty.
 */
package app.market

import io.reactivex.rxjava3.functions.BiFunction

internal object EmptyContentCombiner : BiFunction<Boolean, Boolean, Boolean> {
    override fun apply(isSearchActive: Boolean, contentIsEmpty: Boolean): Boolean = contentIsEmpty && isSearchActive
}
