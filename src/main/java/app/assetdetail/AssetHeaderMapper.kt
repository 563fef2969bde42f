package app.assetdetail

import io.reactivex.rxjava3.functions.Function

/** The header: the asset's name, its network (its chain's code when it names none) and its balance. */
class AssetHeaderMapper(val viewModel: AssetDetailViewModel, val variant: Int) : Function<AssetBalance, AssetHeader> {
    @Throws(Exception::class)
    override fun apply(balance: AssetBalance): AssetHeader {
        val asset = balance.asset
        return AssetHeader(
            asset.name,
            asset.network ?: asset.blockchain.code.uppercase(),
            viewModel.priceBoardFormatHelper.formatAmount(balance.balance, asset.shortName),
            balance.balance
        )
    }
}
