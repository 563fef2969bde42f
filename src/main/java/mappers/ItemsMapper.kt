package mappers

import aboutitems.AboutItemsFactory
import app.list.ListItem
import io.reactivex.rxjava3.functions.Function

/** Kind 17: the about screen's rows ([AboutItemsFactory] [target]) for the rating the user gave. */
class ItemsMapper(private val target: Any, val kind: Int) : Function<Any, List<ListItem>> {
    override fun apply(rating: Any): List<ListItem> = (target as AboutItemsFactory).items(rating as Int)
}
