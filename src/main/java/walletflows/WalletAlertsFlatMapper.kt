package walletflows

import home.AppSettingsInteractor
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher
import wallet.Wallet

/** Turns the wallet list into its wallets, one by one. [id] tells the home feed's flows apart. */
class WalletAlertsFlatMapper(val settings: AppSettingsInteractor, val id: Int) : Function<List<Wallet>, Publisher<Wallet>> {
    override fun apply(wallets: List<Wallet>): Publisher<Wallet> = Flowable.fromIterable(wallets)
}
