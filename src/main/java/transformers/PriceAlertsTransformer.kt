/*
 * Maps each AlertItem to a list row through the view model's priceAlertMapper, then orders the
 * mapped rows with PriceAlertsComparator.
 */
package transformers

import app.alerts.AlertItem
import app.list.ListItem
import io.noone.androidwallet.ui.settings.alertsettings.AlertsListViewModel
import io.noone.androidwallet.ui.settings.alertsettings.PriceAlertsComparator

/** The price alerts as rows of [viewModel]'s list, newest first. */
class PriceAlertsTransformer(val viewModel: AlertsListViewModel, val variant: Int) : (List<AlertItem>) -> List<ListItem> {
    /**
     * The comparator sorts the mapped ListItem rows, not the AlertItems.
     */
    override fun invoke(items: List<AlertItem>): List<ListItem> =
        items.map { viewModel.priceAlertMapper.map(it) }.sortedWith(PriceAlertsComparator())
}
