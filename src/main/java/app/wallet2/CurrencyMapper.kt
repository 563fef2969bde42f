/*
 * Picks its behaviour from kind: 0 passes a wallet error's throwable to
 * BigDecimalUtils.handleError, and any other kind turns a BuyCurrenciesModel's currencies into a
 * BuyCurrencyItem list.
 */
package app.wallet2

import app.rx.combine.BigDecimalUtils
import buy.BuyCurrenciesModel
import buy.BuyCurrency
import buyitems.BuyCurrencyItem
import com.reown.walletkit.client.Wallet

/**
 * kind is fixed at construction, and every non-zero value takes the list branch; an argument of
 * the wrong type throws ClassCastException.
 */
internal class CurrencyMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =  when (kind) {
        0 -> {
            BigDecimalUtils.handleError((p1 as Wallet.Model.Error).throwable)
            Unit
        }
        else -> (p1 as BuyCurrenciesModel).currencies.map { currency: BuyCurrency ->
            BuyCurrencyItem(currency)
        }
    }
}
