/*
 * Publishes each incoming item list as the selectable state and, unless the current selection is
 * already settled, selects the last provider in the list as a fallback.
 */
package app.buy.providers

import common.EventWrapper
import func.ThrowingConsumer
import app.list.ListItem
import model.ProviderInfo
import model.ProviderListItem.ProviderItem
import presentation.Presenter

class ProviderAutoSelector(val viewModel: ProvidersViewModel) :
    ThrowingConsumer<Pair<EventWrapper<ProviderInfo?>, List<ListItem>>>, io.reactivex.rxjava3.functions.Consumer<Pair<EventWrapper<ProviderInfo?>, List<ListItem>>> {
    override fun accept(pair: Pair<EventWrapper<ProviderInfo?>, List<ListItem>>) {
        val (events, items) = pair
        Presenter.update(viewModel.selectableState, items)

        // True when some list item's provider id equals the id carried by the selection event.
        val currentProviderWasEjected = items.any { item -> (item as? ProviderItem)?.item?.id == events.value?.id }

        // Groups as (handled && found) || empty, so items.last() below is never called on an empty
        // list.
        if (events.handled && currentProviderWasEjected || items.isEmpty()) {
            return
        }

        // Falls back to the last provider of the list
        (items.last() as? ProviderItem)?.let { viewModel.providerModel2.select(it.item) }
    }
}
