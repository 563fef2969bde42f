/*
 * Converts between TransactionDetails and the WalletTransactionView row model. toViewModel copies
 * fields one for one and puts the list position first. fromViewModel rebuilds details by adding
 * fiat currency data, a rate derived from the price, and asset identity, none of which the view
 * carries.
 */
package wallet.convert

import addresses.AddressType
import assets.AssetWithAppearance
import coins.PriceInfo
import currency.FiatCurrency
import records.WalletTransactionView
import transactions.TransactionDetails
import java.math.BigDecimal

object TransactionConverter {

    fun toViewModel(position: Int, from: TransactionDetails): WalletTransactionView {
        return from.let {
            val id = it.account.id
            val address = it.address
            val hash = it.hash
            // The action field is always an empty string, whatever the source transaction holds.
            val action = ""
            val amount = it.amount
            val fiatAmount = it.fiatAmount
            val confirmations = it.confirmations
            val timestamp = it.timestamp
            val inputCount = it.inputCount
            val outputCount = it.outputCount
            val label = it.label
            val formattedTime = it.timeText()
            val note = it.note
            val fee = it.feeRate

            // The arguments are positional, so fee must stay third, right after the account id, to
            // line up with WalletTransactionView's constructor.
            return@let WalletTransactionView(
                position,
                id,
                fee,
                address,
                hash,
                action,
                amount,
                fiatAmount,
                confirmations,
                timestamp,
                inputCount,
                outputCount,
                label,
                formattedTime,
                note
            )
        }
    }

    fun fromViewModel(
        from: WalletTransactionView,
        fiat: FiatCurrency,
        priceInfo: PriceInfo?,
        asset: AssetWithAppearance?
    ): TransactionDetails {
        val fiatCode = fiat.code
        val fiatName = fiat.name
        val fiatRate = fiat.rate
        // A missing price becomes zero, which makes fiatRateInFiat zero; with rate 1.5 and price
        // 80 it is 120.
        val ltcUsd = priceInfo?.price ?: BigDecimal.ZERO
        val fiatRateInFiat = fiatRate.multiply(ltcUsd)
        val addressType = AddressType.parse(from.addressType)

        val feeUsdPerKb = priceInfo?.fee ?: BigDecimal.ZERO

        // Without an asset, the name, symbol and id fall back to empty strings instead of failing.
        val coinName = asset?.name ?: ""
        val coinSymbol = asset?.symbol ?: ""
        val coinId = asset?.id ?: ""

        val transactionDetails = TransactionDetails(
            from.id,
            from.hash,
            fiatCode,
            fiatName,
            fiatRateInFiat,
            feeUsdPerKb,
            from.confirmations,
            from.timestamp,
            from.inputs,
            from.outputs,
            coinId,
            from.fee,
            from.amount,
            addressType,
            from.note,
            from.label,
            coinName,
            coinSymbol,
        )

        return transactionDetails
    }
}
