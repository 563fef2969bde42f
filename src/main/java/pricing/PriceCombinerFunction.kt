/*
 * Turns a price server quote into one wallet's WalletPrice; only kind 1, fixed at construction,
 * has a mapping, and any other kind throws IllegalArgumentException on each apply.
 */
package pricing

import quotes.PriceQuote
import app.alerts.data.PriceGateway
import io.reactivex.rxjava3.functions.Function
import prices.WalletPrice
import wallet.Wallet

/** Kind 1: the price server's [PriceQuote] as the price of [wallet]. */
class PriceCombinerFunction(private val kind: Int, private val gateway: PriceGateway, private val wallet: Wallet) :
    Function<PriceQuote, WalletPrice> {

    override fun apply(quote: PriceQuote): WalletPrice = when (kind) {
        1 -> gateway.priceMapper.toWalletPrice(quote, wallet.walletId())
        else -> throw IllegalArgumentException("No price combination of kind $kind")
    }
}
