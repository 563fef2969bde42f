/*
 * Does the same mapping as WalletListMapper: the firstItemOrNull of a list is wrapped in an
 * EventWrapper, and non-list input throws.
 */
package app.home.ui

import func.ThrowingFunction
import listutils.firstItemOrNull
import common.EventWrapper

internal object WalletOptionalMapper : ThrowingFunction<Any, Any> {

    override fun apply(itemList: Any): Any {
        return EventWrapper((itemList as List<*>).firstItemOrNull())
    }
}
