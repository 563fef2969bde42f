package pricing

import api.PriceDetails
import app.alerts.data.PriceGateway
import io.reactivex.rxjava3.functions.Function
import prices.WalletPrice
import wallet.Wallet

/** Kind 1: the price server's [PriceDetails] as the price of [wallet]. */
class PriceCombinerFunction(private val kind: Int, private val gateway: PriceGateway, private val wallet: Wallet) :
    Function<PriceDetails, WalletPrice> {

    override fun apply(details: PriceDetails): WalletPrice = when (kind) {
        1 -> gateway.priceMapper.toWalletPrice(details, wallet.walletId())
        else -> throw IllegalArgumentException("No price combination of kind $kind")
    }
}
