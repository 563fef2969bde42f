package app.assetdetail

import io.reactivex.rxjava3.functions.Function

/** The header texts: the asset's name, its balance and the balance in fiat. */
class AssetHeaderMapper(val viewModel: AssetDetailViewModel, val variant: Int) : Function<AssetBalance, AssetHeader> {
    @Throws(Exception::class)
    override fun apply(balance: AssetBalance): AssetHeader {
        val format = viewModel.priceBoardFormatHelper
        return AssetHeader(
            balance.asset.name,
            format.formatAmount(balance.balance, balance.asset.shortName),
            format.formatFiat(balance.fiatBalance, balance.fiatSymbol)
        )
    }
}
