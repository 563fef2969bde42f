package alertitems

import app.list.ListItem
import model.BalanceAlert

/** A balance alert row of the alert settings: what it watches ([title]), its target ([subtitle]) and its push switch. */
data class BalanceAlertItem(val alert: BalanceAlert, val title: String, val subtitle: String) : ListItem() {
    override fun areItemsTheSame(newItem: ListItem): Boolean = newItem is BalanceAlertItem && newItem.alert.id == alert.id
}
