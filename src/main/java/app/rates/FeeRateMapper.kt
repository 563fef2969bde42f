package app.rates

import app.fee.FeeViewModel
import app.send2.SendRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import wallet.Wallet
import java.math.BigDecimal

/**
 * The balance the picked fee is checked against: the wallet's, and when the fee is taken from the
 * amount, that fee too (the amount and the fee then share the amount typed).
 */
class FeeRateMapper(val viewModel: FeeViewModel, val kind: Int) : BiFunction<Wallet, SendRepository.SendSettings, Single<BigDecimal>> {
    override fun apply(wallet: Wallet, settings: SendRepository.SendSettings): Single<BigDecimal> {
        val balance = wallet.availableBalance()
        val fee = viewModel.feeRelay.value
        return Single.just(if (settings.feeIncluded && fee != null) balance.add(fee.amount()) else balance)
    }
}
