/*
 * Turns balance alerts into list rows with the view model's mapper, then orders those rows with
 * BalanceAlertsComparator.
 */
package balancemappers

import app.list.ListItem
import io.noone.androidwallet.ui.settings.alertsettings.AlertsListViewModel
import io.noone.androidwallet.ui.settings.alertsettings.BalanceAlertsComparator
import model.BalanceAlert

/** The balance alerts as rows of [viewModel]'s list, newest first. */
class BalanceAlertsTransformer(val viewModel: AlertsListViewModel, val variant: Int) : (List<BalanceAlert>) -> List<ListItem> {
    /**
     * Sorting runs on the mapped rows, not on the alerts; an empty list gives no rows.
     */
    override fun invoke(alerts: List<BalanceAlert>): List<ListItem> =
        alerts.map { viewModel.balanceAlertMapper.map(it) }.sortedWith(BalanceAlertsComparator())
}
