/*
 * Reports whether alerts exist: true when balanceAlerts is non-empty or when the price-alert check
 * returns true.
 */
package app.valvonor

import app.rx.combine.BigDecimalUtils
import func.ThrowingFunction4

object AlertsCombiner : ThrowingFunction4<List<*>, List<*>, List<*>, List<*>, Boolean> {
    override fun apply(balanceAlerts: List<*>, priceAlerts: List<*>, basicAssets: List<*>, marketAssets: List<*>): Boolean {
        val empty = balanceAlerts.isEmpty()
        // The check runs over priceAlerts with a matcher built from basicAssets and marketAssets,
        // and it is computed even when balanceAlerts is non-empty.
        val matches = BigDecimalUtils.anyMatch(priceAlerts, PriceAlertMatcher(basicAssets, marketAssets))

        return !empty || matches
    }
}
