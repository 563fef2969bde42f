package statemappers

import app.alerts.Alert
import app.alerts.AlertItem
import app.ui.effects.ImageUrls

/** Price alerts as list items named by their asset id (for states that carry no market data). */
class StateMapper(val variant: Int) : (List<Alert>) -> List<AlertItem> {
    override fun invoke(alerts: List<Alert>): List<AlertItem> =
        alerts.map { AlertItem(it, it.assetId.uppercase(), ImageUrls(null, null)) }
}
