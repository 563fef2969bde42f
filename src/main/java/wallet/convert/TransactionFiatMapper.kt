/*
 * Turns wallet transactions into RawTransaction records carrying fiat values, one output per input
 * in the same order. Each amount and fee is scaled down by a power of ten and then multiplied by
 * the fiat rate times the asset price. Asset fields are copied onto every record.
 */
package wallet.convert

import addresses.AddressType
import assets.AssetWithAppearance
import coins.PriceInfo
import currency.FiatCurrency
import records.WalletTransaction
import status.TransactionStatus
import transactions.RawTransaction
import java.math.BigDecimal

internal object TransactionFiatMapper {

    fun toFiatList(
        txs: List<WalletTransaction>,
        fiat: FiatCurrency,
        priceInfo: PriceInfo?,
        asset: AssetWithAppearance?
    ): List<RawTransaction> {
        // With no asset the result is empty, even when txs is not.
        if (asset == null) return emptyList()

        val out = ArrayList<RawTransaction>()

        for (tx in txs) {
            val fiatRate = fiat.rate
            // A missing price makes both the fiat amount and the fiat fee zero.
            val ltcUsd = priceInfo?.price ?: BigDecimal.ZERO
            val fiatPerLtc = fiatRate.multiply(ltcUsd)

            val legacyHash = tx.hash
            val fiatCode = fiat.code
            val fiatName = fiat.name

            // Dividing by a power of ten always terminates, so the unbounded divide cannot throw:
            // 150000000 becomes 1.5, and at rate 2 with price 80 the fiat amount is 240.
            val ltcAmountScaled = BigDecimal(tx.amount).divide(BigDecimal.TEN.pow(8))
            val fiatAmount = ltcAmountScaled.multiply(fiatPerLtc)

            val addressType = AddressType.parse(tx.addressType)

            val ltcFeeScaled = BigDecimal(tx.fee).divide(BigDecimal.TEN.pow(8))
            val fiatFee = ltcFeeScaled.multiply(fiatPerLtc)

            val status = TransactionStatus.parse(tx.status)

            val coinName = asset.name ?: ""
            val coinSymbol = asset.symbol ?: ""
            val network = asset.network
            val coinId = asset.id

            out.add(
                RawTransaction(
                    tx.timestamp,
                    addressType,
                    "LTC",
                    fiatCode,
                    fiatName,
                    tx.fromAddress,
                    tx.toAddress,
                    tx.reference,
                    legacyHash,
                    coinName,
                    coinSymbol,
                    network,
                    coinId,
                    fiatAmount,
                    fiatFee,
                    tx.extraValue,
                    tx.amount,
                    tx.fee,
                    status
                )
            )
        }

        return out
    }
}
