/*
 * Compares balance alert rows by their alerts' createdAt.
 */
package io.noone.androidwallet.ui.settings.alertsettings

import alertitems.BalanceAlertItem
import java.util.Comparator

// Sorts in descending order of createdAt.
class BalanceAlertsComparator<T> : Comparator<T> {
    /**
     * Both values are cast, so any non-BalanceAlertItem input throws ClassCastException.
     */
    override fun compare(first: T, second: T): Int =
        compareValues((second as BalanceAlertItem).alert.createdAt, (first as BalanceAlertItem).alert.createdAt)
}
