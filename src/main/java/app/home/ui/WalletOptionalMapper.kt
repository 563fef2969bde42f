package app.home.ui

import func.ThrowingFunction
import listutils.firstItemOrNull
import wrappers.EventWrapper

internal object WalletOptionalMapper : ThrowingFunction<Any, Any> {

    override fun apply(itemList: Any): Any {
        return EventWrapper((itemList as List<*>).firstItemOrNull())
    }
}
