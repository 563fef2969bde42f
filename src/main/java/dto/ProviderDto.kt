package dto

import app.api.pay.response.ChangellyPrice
import app.list.ListItem
import model.ProviderInfo

/**
 * A buy provider as the providers source delivers it, with its [offer] for the buy when it made
 * one; it is shown as a row of the providers list, marked when it is the [selected] one.
 */
data class ProviderDto(val info: ProviderInfo, val offer: ChangellyPrice? = null, val selected: Boolean = false) : ListItem() {
    override fun areItemsTheSame(newItem: ListItem): Boolean = newItem is ProviderDto && newItem.info.id == info.id
}
