package alertitems

import app.alerts.Alert
import app.list.ListItem

/** A price alert row of the alert settings: its coin ([title]) and target ([subtitle]). */
data class PriceAlertItem(val alert: Alert, val title: String, val subtitle: String) : ListItem() {
    override fun areItemsTheSame(newItem: ListItem): Boolean = newItem is PriceAlertItem && newItem.alert.alertId == alert.alertId
}
