package app.telvator

import app.api.pay.response.ChangellyCombined
import app.cache.ExchangeCache
import app.exchange.config.ExchangeConfig
import app.exchange.data.ExchangeRepository
import balances.BalanceRepository
import brarenia.ModuleInjector
import coins.BrareNiaModel
import coinscope.BrareNiaScope
import io.noone.androidwallet.R
import entities.ExchangeDirection
import rows.AssetRowMapper
import rows.WalletRowMapper
import selectorpm.SelectorPm

/**
 * Makes the injector of the trade coin selector opened for [model] on [scope]: its presenter lists
 * the exchange's currencies, the one the form has now on that side marked.
 */
class ComponentFactory(
    private val model: BrareNiaModel?,
    private val scope: BrareNiaScope
) : () -> ModuleInjector? {
    override fun invoke(): ModuleInjector = ModuleInjector { fragment -> fragment.brareNiaPm = presenter() }

    /** The coin given is picked with the user's wallets of each coin, the coin got with the prices. */
    private fun presenter(): SelectorPm<*> {
        val app = scope.appComponent
        val wallets = app.walletRepositoryProvider.get()
        val exchange = ExchangeRepository(app.payApiProvider.get(), ExchangeCache(), ExchangeConfig("usd", "btc"), wallets)
        model?.currency?.let { exchange.selectCurrency(ChangellyCombined.Currency(it.name, it.fullName, it.network, it.icon)) }
        val resources = app.resourcesRepositoryProvider.get()
        val title = resources.getString(R.string.exchange_choose_currency)
        return if (model?.side == ExchangeDirection.SEND.name) {
            WalletAssetPresenter(wallets, WalletRowMapper(), BalanceRepository(exchange), title, resources.getString(R.string.exchange_wallet_selector_columns), exchange)
        } else {
            AssetSelectionPresenter(app.priceRepositoryProvider.get(), AssetRowMapper(), BalanceRepository(exchange), title, resources.getString(R.string.exchange_selector_columns), exchange, wallets)
        }
    }
}
