package dto

import app.list.ListItem
import model.ProviderInfo

/** A buy provider as the providers source delivers it; it is shown as a row of the providers list. */
data class ProviderDto(val info: ProviderInfo) : ListItem() {
    override fun areItemsTheSame(newItem: ListItem): Boolean = newItem is ProviderDto && newItem.info.id == info.id
}
