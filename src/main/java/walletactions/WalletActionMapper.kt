package walletactions

import app.send2.AmountSendPresenter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.rx3.rxSingle
import wallet.Wallet

/** The wallet the user picked: a wallet as it is, a wallet id read from the user's wallets. [slot] numbers it on the screen. */
class WalletActionMapper(val presenter: AmountSendPresenter, val slot: Int) : Function<Any, Single<Wallet>> {

    override fun apply(value: Any): Single<Wallet> =
        if (value is Wallet) Single.just(value) else rxSingle { presenter.accountRepo.getWallet(value.toString()) }
}
