package app.wallet3

import app.alerts.Fee
import app.swap.model.SwapDetails
import app.swap.model.SwapEntity
import app.swap.model.SwapParams
import java.math.BigDecimal
import wallet.Wallet

/** Makes the payment of a quoted swap from its wallet. */
class AssetMapper {

    /** Pay [amount] from [wallet] for [swap] with the network [fee]. */
    data class Request(val wallet: Wallet, val swap: SwapDetails, val amount: BigDecimal, val fee: Fee)

    /**
     * The payment of [params]' swap: the amount quoted, or the wallet's whole balance when it is sent
     * all (less the network fee where that is paid in the coin sent).
     */
    fun toRequest(params: SwapParams<SwapEntity>): Request {
        val swap = params.entity as SwapDetails
        val wallet = params.wallet
        val amount = when {
            !params.sendAll -> swap.amount
            params.fee.symbol.equals(wallet.ticker(), ignoreCase = true) -> (wallet.balance - params.fee.amount()).max(BigDecimal.ZERO)
            else -> wallet.balance
        }
        return Request(wallet, swap, amount, params.fee)
    }
}
