package balances

import io.reactivex.rxjava3.functions.Function4
import java.math.BigDecimal
import walletbalances.WalletBalance

/** The wallets' balances with their fiat total, the rates and the fiat currency they are shown in. */
data class BalancesState(
    val balances: List<WalletBalance>,
    val total: BigDecimal,
    val rates: Map<String, BigDecimal>,
    val currency: String
)

object BalancesCombiner : Function4<List<WalletBalance>, BigDecimal, Map<String, BigDecimal>, String, BalancesState> {
    override fun apply(
        balances: List<WalletBalance>,
        total: BigDecimal,
        rates: Map<String, BigDecimal>,
        currency: String
    ): BalancesState = BalancesState(balances, total, rates, currency)
}
