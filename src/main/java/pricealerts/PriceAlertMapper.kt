package pricealerts

import alertitems.PriceAlertItem
import android.content.Context
import app.alerts.AlertItem
import app.ui.rows.Formats
import io.noone.androidwallet.R

/** A price alert as its row: its coin, and the price it waits for. */
class PriceAlertMapper(private val resources: Context) {

    fun map(item: AlertItem): PriceAlertItem {
        val alert = item.alert
        val direction = resources.getString(
            if (alert.targetPrice.toDouble() >= alert.startingPrice) R.string.price_alerts_above else R.string.price_alerts_below
        )
        return PriceAlertItem(alert, item.name, "$direction ${Formats.fiat(alert.fiat.symbol, alert.targetPrice)}")
    }
}
