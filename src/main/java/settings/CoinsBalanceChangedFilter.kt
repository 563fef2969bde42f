/*
 * Predicate that reports whether the wallets' combined balances differ from the value saved on the
 * previous call, and stores the new value each time.
 */
package settings

import app.rx.combine.BigDecimalUtils
import func.ThrowingPredicate

internal class CoinsBalanceChangedFilter<T : Any>(val settings: SettingsDataSource) :
    ThrowingPredicate<Any> {

    override fun test(allWallets: Any): Boolean {
        val lastUpdated = settings.sharedPreferences.getString("coins_last_balance_key", null)
        val currentBalance =
            BigDecimalUtils.mapEach(allWallets as List<*>, BalanceMapper(0)).toString()
        // The save happens before the return, so every call records the current balance, the first
        // call included; apply writes to disk asynchronously.
        settings.sharedPreferences.edit().putString(
            "coins_last_balance_key",
            currentBalance
        ).apply()
        // The first call finds no saved value and returns false. Later calls compare the string
        // forms, so any textual difference counts as a change.
        return if (lastUpdated != null) lastUpdated != currentBalance else false
    }
}
