/*
 * Compares price alert rows by their alerts' createdAt.
 */
package io.noone.androidwallet.ui.settings.alertsettings

import alertitems.PriceAlertItem
import java.util.Comparator

// Sorts in descending order of createdAt.
class PriceAlertsComparator<T> : Comparator<T> {
    /**
     * Swapping the arguments reverses the order; any other item type throws ClassCastException.
     */
    override fun compare(first: T, second: T): Int =
        compareValues(
            (second as PriceAlertItem).alert.createdAt,
            (first as PriceAlertItem).alert.createdAt
        )
}
