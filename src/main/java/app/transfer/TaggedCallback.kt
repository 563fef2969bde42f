/*
 * Selects one of several unrelated callbacks by the integer kind and runs it over the held target.
 * It can act as a function through apply or as a consumer through accept, so it can sit at
 * different places in reactive chains. Both the target and the input are cast according to kind,
 * so a kind paired with the wrong target throws ClassCastException.
 */
package app.transfer

import app.alerts.edit.AlertTypeControls
import app.assets.AssetPicker
import app.bottomnav.BottomNavigationBase
import app.bottomnav.TaggedAssetMapper
import app.loading.LoadingPresenter
import app.market.Dispatcher
import app.refresh.RefreshablePresenter
import relay.Relays
import app.util.Subscriptions
import app.wallet.model.WalletType
import app.wallet10.AssetBalancesMapper
import app.walletconnect.model.SessionRequest
import app.walletconnect.sessionrequest.SessionRequestPresenter
import ton.AddressDao
import func.ThrowingConsumer
import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single

class TaggedCallback(val target: Any, val kind: Int) : ThrowingFunction<Any, Any>, ThrowingConsumer<Any> {
    override fun apply(t: Any): Any = when (kind) {
        // An empty list skips fetch and yields a Single of an empty list.
        0 -> { val list = t as List<*>; if (list.isNotEmpty()) (target as AddressSource).assets.fetch(list) else Single.just(emptyList<Any>()) }
        1 -> {
            val gateways = (target as BottomNavigationBase).gateways
            val wallets = gateways.walletStore.observeWallets(type = WalletType.WALLET)
            // Takes only the first wallet list emitted, maps it to asset balances and completes
            // through Dispatcher with code 19.
            wallets.firstOrError().flatMap(AssetBalancesMapper(gateways)).flatMapCompletable(Dispatcher(gateways, 19))
        }
        2 -> (target as AssetPicker).assetSource.observe().firstOrError().map(TaggedAssetMapper(t, 1))
        4 -> {
            val addr = t as String
            (target as AddressDao).findByAddress(addr)
        }
        6 -> Single.just(target as List<*>)
        // Kind 10 and every unlisted kind, kind 3 included, return the target unchanged.
        10 -> target
        else -> target
    }

    override fun accept(t: Any) {
        when (kind) {
            // Emits Unit on the presenter's refreshes relay.
            3 -> Relays.signal((target as RefreshablePresenter).refreshes, Unit)
            7 -> (target as LoadingPresenter).loading.accept(false)
            9 -> {
                val request = t as SessionRequest
                (target as SessionRequestPresenter).requests.accept(request)
            }
            else -> {
                // Every kind other than 3, 7 and 9 lands here, including the kind 12 that
                // TaggedMapper passes. Both subscriptions are cancelled before done is set to
                // true.
                val controls = target as AlertTypeControls
                Subscriptions.cancel(controls.typeSubscription)
                Subscriptions.cancel(controls.valueSubscription)
                Relays.update(controls.done, true)
            }
        }
    }
}
