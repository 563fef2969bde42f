package feerequest

import app.alerts.Fee
import app.encoding.ParsedAmount
import app.send2.AmountSendPresenter
import app.wallet.storage.EvmErc20Token
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import wallet.Wallet

/** The request of a wallet's fee options (the options the send amount screen offers); [slot] numbers it on the screen. */
class FeeRequestMapper(val presenter: AmountSendPresenter, val slot: Int) : Function<Wallet, Single<List<Fee>>> {

    /** A token's fee is that of its transfer to the address given (while one is) of the amount typed (else its balance). */
    override fun apply(wallet: Wallet): Single<List<Fee>> = presenter.formatter.estimateFee(wallet, message = (wallet as? EvmErc20Token)?.let {
        val amount = presenter.state.amount.value?.takeIf { it.signum() > 0 }?.scaleByPowerOfTen(it.decimals)?.toBigInteger()
        runCatching { ParsedAmount.from(presenter.state.address.value!!, amount ?: it.availableBalance).data }.getOrNull()
    })
}
