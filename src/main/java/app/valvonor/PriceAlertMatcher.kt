/*
 * Tests one price-alert asset id against two lists. It returns true when the first list matches an
 * AssetPredicate for that id; otherwise it returns the anyMatch result over the second list with
 * an ActionDispatcher for the id.
 */
package app.valvonor

import app.rx.combine.BigDecimalUtils
import app.swap2.ActionDispatcher
import app.fee.AssetPredicate

class PriceAlertMatcher(
    val balanceAlerts: List<*>,
    val priceAlerts: List<*>,
) : (String) -> Boolean {
    override fun invoke(priceAlertAssetId: String): Boolean {
        val balanceList = balanceAlerts

        // The second list is consulted only when this first check finds no match.
        return if (!BigDecimalUtils.anyMatch(balanceList, AssetPredicate(priceAlertAssetId, 7))) {
            val priceList = priceAlerts
            BigDecimalUtils.anyMatch(priceList, ActionDispatcher(priceAlertAssetId, 7))
        } else {
            true
        }
    }
}
