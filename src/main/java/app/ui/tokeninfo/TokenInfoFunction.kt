/*
 * Holds three unrelated functions chosen by type, with host and source meaning different things in
 * each: type 0 formats an amount with the currency symbol, type 1 binds a wallet currency row, and
 * any other type filters entries by a query. Callers must pass the host and source that the chosen
 * branch casts to.
 */
package app.ui.tokeninfo

import wallet.currency.WalletCurrencyFragment
import app.assets.Entry
import app.balances.format
import app.databinding.WalletCurrencyItemBinding
import app.pm.bind
import app.rx.view.clicks
import app.token.TokenSource
import app.ui.effects.hide
import app.ui.effects.show
import app.ui.functions.HolderMapper
import app.wallets.currency.WalletCurrencyItem
import app.wallets.currency.WalletCurrencyPresenter
import app.wallets.currency.WalletCurrencyScreen
import java.math.BigDecimal

class TokenInfoFunction(val type: Int, val host: Any?, val source: Any?) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        when (this.type) {

            0 -> {
                val rawAmount = p1 as BigDecimal
                // Here the currency symbol comes first and the amount second, the reverse of the
                // supply formatters.
                val template = (this.host as TokenInfoHost).context.getString(2131951809)
                val formatted = (this.source as TokenSource).currencySymbol
                val args = arrayOf(
                    formatted,
                    rawAmount.format(false, 7)
                )
                return String.format(template, *args)
            }

            1 -> {
                val host = this.host as WalletCurrencyFragment
                val bind = host.current() as WalletCurrencyItem
                val option = bind.selected
                val vl = host.binding as WalletCurrencyItemBinding
                // The check mark follows the item's selected flag each time, so a reused row shows
                // it only when selected.
                if (option) {
                    vl.selectedMark.show()
                } else {
                    vl.selectedMark.hide()
                }
                val template = vl.root.context.getString(2131952964)
                vl.text.text = String.format(template, bind.name, bind.shortName)
                // Row clicks are bound to the WalletCurrencyPresenter's itemClicks, so source must
                // be a WalletCurrencyScreen.
                vl.root.clicks().u(HolderMapper(host, 15))
                    .bind(((this.source as WalletCurrencyScreen).presentationModel() as WalletCurrencyPresenter).itemClicks)
                return Unit
            }

            else -> {
                val query = p1 as String
                // Case-insensitive match on name or symbol: query "co" keeps name "Coin" or symbol
                // "XCO", and an empty query keeps every entry.
                val filtered = (this.host as List<Entry>).filter {
                    it.asset.name.contains(query, true) || it.asset.symbol.contains(query, true)
                }
                return filtered
            }
        }
    }
}
