/*
 * For each selected wallet, starts balance observation, then has the limit checker observe a fresh
 * ValueState set to TimestampHelper.singletonView of that wallet with false.
 */
package app.send2

import app.codec.TimestampHelper
import func.ThrowingConsumer
import states.ValueState
import wallet.Wallet

class WalletSelectedConsumer<T>(val viewModel: AmountSendPresenter) : ThrowingConsumer<Wallet> {

    override fun accept(wallet: Wallet) {
        val e = viewModel
        AmountSendPresenter.observeBalance(e, wallet)
        val valueState = ValueState()
        valueState.set(TimestampHelper.singletonView(wallet), false)
        e.limitChecker.observe(ValueState.Listener(valueState))
    }
}
