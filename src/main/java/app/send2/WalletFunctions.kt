package app.send2

import app.common.Optional
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import wallet.Wallet
import java.math.BigDecimal

/**
 * The wallet functions of AmountSendPresenter; [index] picks one:
 * 0 reloads a wallet from storage (an empty Optional when it is gone);
 * 1 turns a (balance, wallet) pair into the balance text the screen shows.
 */
class WalletFunctions(val presenter: AmountSendPresenter, val index: Int) : Function<Any, SingleSource<Any>> {

    override fun apply(value: Any): SingleSource<Any> = when (index) {
        0 -> presenter.balanceSource.refreshWallet(value as Wallet)
            .defaultIfEmpty(Optional<Wallet>(null))
            .map { it as Any }
        else -> {
            val (balance, wallet) = value as Pair<*, *>
            Single.just(presenter.balanceFormatter.format(balance as BigDecimal, (wallet as Wallet).ticker()))
        }
    }
}
