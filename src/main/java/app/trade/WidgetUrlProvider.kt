package app.trade

import app.portfolio.AssetsSnapshot
import io.reactivex.rxjava3.core.Single
import wallet.Wallet

/** Gives the address of the buy widget and the assets stored on the device. */
interface WidgetUrlProvider {

    /** The widget page buying [amount] of [receiverWallet]'s coin (of [parentWallet]'s network) to [receiverAddress]. */
    fun buildWidgetUrl(receiverWallet: Wallet, parentWallet: Wallet, amount: String, receiverAddress: String): Single<String>

    /** The stored assets. */
    fun getAssets(): Single<AssetsSnapshot>
}
