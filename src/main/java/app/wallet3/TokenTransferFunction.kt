/*
 * Sends an asset from an AdaWallet through the mapper's txBuilder, using the Params cast to
 * AdaParams for the fee unit, min-fee terms and ttl. Amount.All passes a zero amount with the
 * final flag set to true, while Amount.Fixed passes its own value with that flag false. Params
 * must be AdaParams and the Wallet an AdaAccount, or a cast throws.
 */
package app.wallet3

import ada.AdaAccount
import ada.AdaParams
import com.example.cardano.domain.entity.AdaWallet
import ada.TxCostParams
import wallet.Wallet
import func.ThrowingBiFunction
import token.Amount
import token.Params
import java.math.BigDecimal

class TokenTransferFunction(
    @JvmField val service: LoaderMapper,
    @JvmField val listener: Wallet,
    @JvmField val params: Params,
    @JvmField val amount: Amount
) : ThrowingBiFunction<AdaWallet, String, Any>{
    override fun apply(wallet: AdaWallet, assetId: String): Any {
        return when(amount) {
            is Amount.All       -> {
                val cost = params as AdaParams
                service.txBuilder.transfer(BigDecimal.ZERO, assetId, wallet, TxCostParams(cost.feeUnit, cost.minFeeA, cost.minFeeB, cost.ttl), true, true, listener as AdaAccount)
            }
            is Amount.Fixed -> {
                val cost = params as AdaParams
                service.txBuilder.transfer(amount.value, assetId, wallet, TxCostParams(cost.feeUnit, cost.minFeeA, cost.minFeeB, cost.ttl), true, false, listener as AdaAccount)
            }
        }
    }
}
