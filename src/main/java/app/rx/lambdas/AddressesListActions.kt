/*
 * Adapts screen objects into single-argument callbacks used with Rx streams and UI bindings. Most
 * cases take an Observable and return it wrapped, either with doOnNext attaching a side-effect
 * observer built around the receiver or with switchMapSingle. The others update views or map a
 * response into list items. Cases 0, 2 and 6 return Unit, and the rest return their result.
 */
package app.rx.lambdas

import app.mapping.result.AddressResult
import app.approve.ApproveFragment
import app.approve.ApproveState
import assets.Asset
import app.assetlist.AssetListItem
import app.balances.AssetsResponse
import app.confirm.ConfirmPm
import app.dapp.session.SessionConsumer
import app.exchange.ExchangePm
import app.market.WalletStepHandler
import app.pin.PasscodeHost
import app.statistics.StatisticsPresenter
import app.transaction.details.BaseTxDetailsPm
import app.ui.effects.ViewUtils
import presentation.BindingHelper
import common.OptionalValue
import app.wallet.AssetDetails
import wallet.Wallet
import io.reactivex.rxjava3.core.Observable

// Runs one of several callbacks, selected by caseIndex, against the captured receiver.
class AddressesListActions(
    private val receiver: Any?,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            // Case 0 is the addresses list's showAddresses.
            0 -> (receiver as AddressesListFragment).showAddresses(p1 as AddressResult)
            1 -> {
                // The cast is unchecked: it verifies only that p1 is an Observable, not its
                // element type.
                val o  = p1 as Observable<Any>
                val pm = receiver as BaseTxDetailsPm
                return o.doOnNext(BaseTxDetailsPm.ActionObserver(pm))
            }
            2 -> {
                val event   = p1 as ApproveState
                val binding = (receiver as ApproveFragment).binding!!
                val actionView = binding.actionView
                // Enabled restores full opacity and clicks, while disabled dims the action view to
                // 40 percent opacity and blocks clicks.
                if (event.isEnabled) {
                    actionView.isClickable = true
                    actionView.alpha       = 1f
                } else {
                    actionView.isClickable = false
                    actionView.alpha       = 0.4f
                }
            }
            3 -> {
                val response      = p1 as AssetsResponse
                val assets        = response.assets
                // Each asset is paired with the first receiver wallet whose coinId matches, or
                // with an empty OptionalValue when none does. The receiver is cast inside the
                // lambda, so an empty asset list never touches it, while a null receiver with any
                // asset throws at the !!. Example: two assets and three wallets give two items,
                // after up to six coinId comparisons.
                return assets.map { asset: Asset ->
                    val walletsFromDb = receiver as List<Wallet>?
                    val wallet   = walletsFromDb!!.firstOrNull { it.coinId() == asset.coinId }
                    val walletValue = OptionalValue(wallet)
                    val currency = AssetDetails.from(asset, assets)
                    AssetListItem(asset, walletValue, currency)
                }
            }
            4 -> {
                val o  = p1 as Observable<Any>
                val pm = BindingHelper.ActionMapper(receiver as BindingHelper)
                // switchMapSingle drops the pending Single whenever a new action arrives, so only
                // the latest action's result is emitted.
                return o.switchMapSingle(pm)
            }
            5 -> {
                val o  = p1 as Observable<Any>
                val pm = ConfirmPm.ActionObserver(receiver as ConfirmPm)
                return o.doOnNext(pm)
            }
            6 -> {
                // Case 6 expects a Unit trigger and opens the keyboard on the passcode field, and
                // binding!! throws once the view binding is gone.
                p1 as Unit
                val binding = (receiver as PasscodeHost).binding!!
                ViewUtils.showKeyboard(binding.passwordField.etPassword)
            }
            7 -> {
                val o  = p1 as Observable<Any>
                val pm = SessionConsumer(receiver as WalletStepHandler, 12)
                return o.doOnNext(pm)
            }
            8 -> {
                val o  = p1 as Observable<Any>
                val pm = StatisticsPresenter.ReloadObserver(receiver as StatisticsPresenter)
                return o.doOnNext(pm)
            }
            else -> {
                val o  = p1 as Observable<Any>
                val pm = ExchangePm.ActionObserver(receiver as ExchangePm)
                return o.doOnNext(pm)
            }
        }
        // Reached only by cases 0, 2 and 6, which return no value of their own.
        return Unit
    }
}
