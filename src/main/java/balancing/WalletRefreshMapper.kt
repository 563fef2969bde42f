package balancing

import app.common.Optional
import app.wallet.domain.WalletController
import io.reactivex.rxjava3.functions.Function
import wallet.Wallet

/** The wallet as stored now (an empty Optional when it is gone), read on the caller's thread; [slot] numbers it on the screen. */
class WalletRefreshMapper(val controller: WalletController, val slot: Int) : Function<Wallet, Optional<Wallet>> {

    override fun apply(wallet: Wallet): Optional<Wallet> = controller.refreshWallet(wallet).blockingGet(Optional(null))
}
