/*
 * Turns the market load state into list rows: ten placeholders while loading, mapped items when
 * data exists, a single error row on failure, and otherwise an empty list.
 */
package app.market

import app.common.Loadable
import app.list.ListItem
import app.list.error.ErrorItem
import app.market.data.MarketItem
import app.market.items.PlaceholderItem
import app.market.state.LoaderState
import app.util.ListFactory
import io.reactivex.rxjava3.functions.Function

internal class LoaderMapper(private val self: HomeViewModel) : Function<Loadable<List<MarketItem>>, LoaderState<List<ListItem>>> {

    override fun apply(input: Loadable<List<MarketItem>>): LoaderState<List<ListItem>> {
        // Loading is checked first, so a Loadable that is loading but also carries data still
        // shows placeholders.
        return if (input.isLoading) {
            val items = List(10) { PlaceholderItem(it) }
            LoaderState(items, loading = true)
        } else {
            val content = input.data
            // Data takes precedence over an error when both are set.
            if (content != null) {
                val mapped = content.map { item -> self.itemMapper.mapItem(item) }
                LoaderState(mapped, loading = false)
            } else if (input.error != null) {
                val error = ListFactory.single(ErrorItem)
                LoaderState(error, loading = false)
            } else {
                val empty = listOf<ListItem>()
                LoaderState(empty!!, loading = false)
            }
        }
    }
}
