/*
 * Maps a list to its element count, and any non-list input throws ClassCastException.
 */
package app.home.ui

import func.ThrowingFunction

internal object ListSizeMapper : ThrowingFunction<Any, Any> {

    override fun apply(itemList: Any): Any {
        return (itemList as List<*>).size
    }
}
