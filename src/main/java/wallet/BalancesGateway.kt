package wallet

import balance.BalanceModel
import format.AmountFormatter
import io.reactivex.rxjava3.core.Flowable
import java.math.BigDecimal
import wallets.WalletsRepository

/** The total balance of the user's wallets (the sum of their fiat balances), again each time a wallet changes. */
class BalancesGateway(private val walletsRepository: WalletsRepository) {

    fun balances(): Flowable<BalanceModel> = walletsRepository.observeWallets().map { wallets ->
        val total = wallets.fold(BigDecimal.ZERO) { sum, wallet -> sum + wallet.fiatBalance }
        BalanceModel(total, AmountFormatter.formatFiat(total, true, 2))
    }
}
