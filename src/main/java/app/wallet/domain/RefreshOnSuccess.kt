/*
 * RxJava consumer that ignores the Wallet it receives and calls the controller's onRefresh only
 * when refresh was set to true.
 */
package app.wallet.domain

import io.reactivex.rxjava3.functions.Consumer
import wallet.Wallet

private class RefreshOnSuccess(
    private val refresh: Boolean,
    private val controller: WalletController,
) : Consumer<Wallet> {
    override fun accept(it: Wallet) {
        if (refresh) {
            controller.onRefresh()
        }
    }
}
