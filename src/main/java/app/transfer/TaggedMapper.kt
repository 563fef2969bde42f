/*
 * Selects a mapping, consuming or combining step by the integer kind and applies it to the held
 * target. The one-argument apply covers lookups, loads and pairings. The two-argument apply
 * ignores kind and always merges two lists through ListCombiner. accept drives clicks, refreshes
 * and toggle updates. Inputs and target are cast according to kind, so a mismatched pairing throws
 * ClassCastException.
 */
package app.transfer

import app.accounts.AccountList
import app.alerts.data.ResultMapper
import app.alerts.edit.AlertTypeControls
import app.assets.AssetsInteractor
import common.OptionalValue
import app.flags.WalletFlags
import app.funds.ManageFundsPresenter
import app.market.MarketItemClickListener
import app.market.list.MarketListItem
import app.merge.ListCombiner
import app.portfolio.PortfolioPresenter
import app.refresh.RefreshablePresenter
import relay.Relays
import app.rx.RxResults
import app.settings.ToggleViewModel
import wallet.Wallet
import app.wallet.model.WalletScreenArgs
import app.walletconnect.sessionrequest.SessionRequestPresenter
import app.walletdetails.WalletWithParent
import func.ThrowingBiFunction
import func.ThrowingConsumer
import func.ThrowingFunction
import kotlinx.coroutines.rx3.rxSingle

class TaggedMapper(val target: Any, val kind: Int) : ThrowingFunction<Any, Any>, ThrowingConsumer<Any>, ThrowingBiFunction<Any, Any, Any> {
    override fun apply(t: Any): Any = when (kind) {
        // Pairs the incoming id with the account list as it is when the call runs.
        0 -> { val id = t as String; Pair(id, (target as AccountList).accounts()) }
        1 -> {
            val address = t as Wallet
            val manageFunds = target as ManageFundsPresenter
            rxSingle { manageFunds.loadFunds(address) }
        }
        // A key missing from the map gives flags that are all false.
        5 -> (t as Map<*, *>)[target as String] as WalletFlags? ?: WalletFlags(false, false, false)
        7 -> {
            val p = target as PortfolioPresenter
            p.repository.observe().o(ResultMapper.INSTANCE).firstOrError()
        }
        8 -> (target as AssetsInteractor).repository.loadAssets()
        9 -> { val p = target as SessionRequestPresenter; rxSingle { p.loadRequest() } }
        // Throws NoSuchElementException if no wallet has the id from the screen arguments.
        10 -> (t as List<Wallet>).first { it.id() == (target as WalletScreenArgs).walletId }
        // Throws if the optional holds no value.
        12 -> Pair((t as OptionalValue<*>).value!!, target)
        13 -> {
            val p = target as AlertTypeControls
            val alerts = p.alertRepository
            // On success, TaggedCallback kind 12 reaches its fallback branch, which cancels the
            // alert controls' subscriptions and sets done.
            RxResults.wrap(rxSingle { alerts.loadTypes() }).doOnSuccess(TaggedCallback(p, 12))
        }
        else -> {
            // Kinds not listed above arrive here. With no parent present, the wallet is used as
            // its own parent.
            val parentWallet = (t as OptionalValue<*>).value as Wallet?
            val wallet = target as Wallet
            WalletWithParent(wallet, parentWallet ?: wallet)
        }
    }

    /**
     * Kind plays no part here, and both arguments must be lists.
     */
    override fun apply(t1: Any, t2: Any): Any = (target as ListCombiner).combine(t1 as List<*>, t2 as List<*>)

    override fun accept(t: Any) {
        when (kind) {
            2 -> { val i = t as MarketListItem; (target as MarketItemClickListener).invoke(i.id) }
            3 -> (target as RefreshablePresenter).refresh()
            else -> { val d = t as Boolean; Relays.post((target as ToggleViewModel).enabled, d) }
        }
    }
}
