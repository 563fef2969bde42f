package model

import app.list.ListItem

/** The rows of the buy providers list that stand for a provider. */
sealed class ProviderListItem : ListItem() {

    /** One provider's row. */
    data class ProviderItem(val item: ProviderInfo) : ProviderListItem() {
        override fun areItemsTheSame(newItem: ListItem): Boolean = newItem is ProviderItem && newItem.item.id == item.id
    }
}
