package mappers

import alertitems.BalanceAlertItem
import android.content.Context
import app.ui.rows.Formats
import io.noone.androidwallet.R
import model.BalanceAlert

/** A balance alert as its row: the wallet's total or its assets, and the target it waits for. */
class BalanceAlertMapper(private val resources: Context) {

    fun map(alert: BalanceAlert): BalanceAlertItem {
        val title = if (alert.totalBalance) {
            resources.getString(R.string.alert_settings_total_balance)
        } else {
            alert.assets.joinToString(", ") { it.uppercase() }
        }
        val rising = alert.startingPrice == null || alert.targetPrice.toDouble() >= alert.startingPrice
        val direction = resources.getString(if (rising) R.string.price_alerts_above else R.string.price_alerts_below)
        val target = Formats.fiat(alert.fiat?.symbol ?: alert.fiatCode.orEmpty(), alert.targetPrice)
        return BalanceAlertItem(alert, title, "$direction $target")
    }
}
