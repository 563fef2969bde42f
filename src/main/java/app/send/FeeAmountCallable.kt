/*
 * Converts a rate between an asset and BTC using the wallet's unit price, with the direction
 * chosen by rateType.
 */
package app.send

import wallet.Wallet
import app.send.LoaderMapper.RateType
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.Callable

class FeeAmountCallable(
    val rateType: RateType,
    val calculator: LoaderMapper,
    val wallet: Wallet,
    val rate: BigDecimal
) : Callable<BigDecimal> {
    override fun call(): BigDecimal = when (rateType) {
        RateType.ASSET_FOR_BTC -> {
            rate.multiply(wallet.unitPrice)
        }

        RateType.BTC_FOR_ASSET -> {
            if (wallet.unitPrice > BigDecimal.ZERO)
                // Rounded up to the wallet's decimals, so 10 / 3 with 2 decimals gives 3.34; a
                // zero or negative price returns zero instead of dividing.
                rate.divide(wallet.unitPrice, wallet.decimals, RoundingMode.CEILING)
            else BigDecimal.ZERO
        }
    }
}
