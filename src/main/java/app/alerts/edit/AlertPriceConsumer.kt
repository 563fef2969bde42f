/*
 * Passes onPrice the alert's price and a PriceValue built from the asset's lowercased ticker and
 * 2, once per asset received; result must be a Success, which AlertPriceMapper ensures.
 */
package app.alerts.edit

import app.alerts.Alert
import app.alerts.AssetInfo2
import io.reactivex.rxjava3.functions.Consumer
import java.math.BigDecimal
import result.OperationResult

class AlertPriceConsumer(
    private val onPrice: (BigDecimal, PriceValue) -> Unit,
    private val result: OperationResult<Alert>,
) : Consumer<AssetInfo2> {

    override fun accept(it: AssetInfo2) {
        val p = (result as OperationResult.Success<Alert>).value.price
        val s = it.ticker.lowercase()

        return onPrice(p, PriceValue(s, 2))
    }
}
