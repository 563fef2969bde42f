package exchange

import app.alerts.Fee
import assets.Asset
import java.math.BigDecimal
import wallet.Wallet

/**
 * What the processing dialog shows of the order made last ([orderData], an app.swap3.ExchangeOrder),
 * as [model] combined it: the amount sent ([inputAmount]) from the wallet [sendAsset], the coin got
 * ([receiveAsset]), the swap's network fee ([networkFee]) and the user's fiat symbol ([fiatSymbol]).
 */
class ProcessingData<out T>(
    val model: ProcessingModel,
    val inputAmount: BigDecimal,
    val sendAsset: Wallet,
    val receiveAsset: Asset,
    val orderData: T,
    val networkFee: Fee,
    val fiatSymbol: String,
)
