/*
 * Combines seven upstream values into the ordered row list of the asset screen. The chart
 * DataState picks the header row: Loading gives OverviewLoading, Data gives Chart, Loaded gives
 * Overview, and Error gives OverviewError for a wallet or Overview for a market coin. Header data
 * comes from the wallet first, then from the market coin when marketViewModel.handled is set, and
 * for Data only from walletAndAssets.asset. After the header, every branch appends transfer,
 * transaction, fee, token and chart rows, in that order, through the same mappers. A null
 * resource, or any other DataState, throws NoWhenBranchMatchedException.
 */
package app.assetdetail

import app.chart.ChartData
import app.rx.combine.BigDecimalUtils
import app.listeners.AssetListItems
import app.mapper.AssetItemMapper
import app.market.MarketCoin
import app.model.AssetModel
import result.DataState
import app.trading.TradingOperation
import app.uikit.Icon
import func.ThrowingFunction7
import io.noone.androidwallet.R
import java.util.ArrayList

class AssetRowsCombiner(private val assetModels: AssetDetailViewModel) : ThrowingFunction7<WalletsAndAssetsModel, DataState<*>?, AssetModel?, Boolean?, Boolean, PriceState, TradingOperation, List<AssetListItems>> {
    @Throws(Throwable::class)
    override fun apply(walletAndAssets: WalletsAndAssetsModel, resource: DataState<*>?, assetModel: AssetModel?, shouldDisplayMinimalBalance: Boolean?, isBalanceVisible: Boolean, detailInfo: PriceState, tradingAvailableCryptoOperation: TradingOperation): List<AssetListItems> {
        val wallet = walletAndAssets.wallet
        val list: ArrayList<AssetListItems>
        // The loading header needs no price data, only whether a wallet exists.
        if (resource is DataState.Loading<*>) {
            val mapper = assetModels.transactionItemMapper
            // assetModel and shouldDisplayMinimalBalance must be non-null in every branch, or the
            // !! throws NullPointerException.
            val asset = assetModel!!
            val displayMinimalBalance = shouldDisplayMinimalBalance!!
            val assetNetworkViewModel = assetModels.assetNetworkViewModel
            list = ArrayList()
            list.add(AssetListItems.OverviewLoading(asset, tradingAvailableCryptoOperation, wallet != null))
            AssetItemMapper.addTransferItem(list, walletAndAssets)
            mapper.addTransactionItems(list, walletAndAssets.wallet, displayMinimalBalance, isBalanceVisible, walletAndAssets.parentWalletAvailableBalance, walletAndAssets.parentWalletShortName, walletAndAssets.parentWalletName, walletAndAssets.detectedBalanceAsset, assetNetworkViewModel)
            mapper.addFeeItem(list, wallet, isBalanceVisible)
            AssetItemMapper.addTokenItem(list, walletAndAssets)
            mapper.addChartItem(list, detailInfo)
        } else if (resource is DataState.Data<*>) {
            val mapper = assetModels.transactionItemMapper
            // The Data payload must be ChartData, or this cast throws ClassCastException.
            val chartData: ChartData = resource.value as ChartData
            val asset = assetModel!!
            val displayMinimalBalance = shouldDisplayMinimalBalance!!
            val marketViewModel = assetModels.marketViewModel
            val assetNetworkViewModel = assetModels.assetNetworkViewModel
            list = ArrayList()
            if (wallet != null) {
                // The title fills asset_price_tpl with the wallet price and the formatted balance.
                // The final true marks wallet-backed rows, while the other Chart and Overview rows
                // pass false.
                list.add(AssetListItems.Chart(String.format(mapper.resources.getString(R.string.asset_price_tpl),
                        wallet.price(), BigDecimalUtils.format(wallet.balance(), false, 7)), mapper.buildSummary(chartData), wallet.name(), wallet.value(),
                        wallet.icon(), chartData, wallet.price(), asset, tradingAvailableCryptoOperation, true))
            } else {
                val networkAsset = assetNetworkViewModel.value
                // handled guards the !! on value. When it is false, the value is never read.
                if (marketViewModel.handled) {
                    val coin = marketViewModel.value!! as MarketCoin
                    val reportSummary = mapper.buildSummary(chartData)
                    // The icon comes from the network asset when one is set, and is null
                    // otherwise.
                    val assetItem: Icon? = if (networkAsset != null) Icon(networkAsset.displayedName, networkAsset.icon) else null
                    // The ticker is cut at its first digit.
                    list.add(AssetListItems.Chart(coin.symbol, reportSummary, coin.tpl, coin.price, assetItem, chartData, coin.symbol.takeWhile { !it.isDigit() }, asset, tradingAvailableCryptoOperation, false))
                } else {
                    val asset2 = walletAndAssets.asset
                    if (asset2 != null) {
                        // The header text is the value of the last chart point. Empty chart data
                        // gives null, which becomes "" below. If asset2 is also null, this branch
                        // adds no header row.
                        val chartSummary = chartData.data.lastOrNull()
                        val s = chartSummary?.value?.let { BigDecimalUtils.format(it, false, 7) }
                        val reportSummary2 = mapper.buildSummary(chartData)
                        val assetItem2: Icon? = if (networkAsset != null) Icon(networkAsset.displayedName, networkAsset.icon) else null
                        list.add(AssetListItems.Chart(s ?: "", reportSummary2, asset2.tpl, asset2.price, assetItem2, chartData, "", asset, tradingAvailableCryptoOperation, false))
                    }
                }
            }
            // From here on the rows are the same as in the other branches, so the header, when
            // present, is always first.
            AssetItemMapper.addTransferItem(list, walletAndAssets)
            mapper.addTransactionItems(list, walletAndAssets.wallet, displayMinimalBalance, isBalanceVisible, walletAndAssets.parentWalletAvailableBalance, walletAndAssets.parentWalletShortName, walletAndAssets.parentWalletName, walletAndAssets.detectedBalanceAsset, assetNetworkViewModel)
            mapper.addFeeItem(list, wallet, isBalanceVisible)
            AssetItemMapper.addTokenItem(list, walletAndAssets)
            mapper.addChartItem(list, detailInfo)
        } else if (resource is DataState.Loaded) {
            val mapper = assetModels.transactionItemMapper
            val asset = assetModel!!
            val displayMinimalBalance = shouldDisplayMinimalBalance!!
            val marketViewModel = assetModels.marketViewModel
            val assetNetworkViewModel = assetModels.assetNetworkViewModel
            list = ArrayList()
            if (wallet != null) {
                val title = String.format(mapper.resources.getString(R.string.asset_price_tpl),
                        wallet.price(), BigDecimalUtils.format(wallet.balance(), false, 7))
                list.add(AssetListItems.Overview(asset, title, wallet.name(), wallet.value(), wallet.icon(), wallet.price(), tradingAvailableCryptoOperation, true))
            } else if (marketViewModel.handled) {
                val asset3 = marketViewModel.value!! as MarketCoin
                val networkAsset = assetNetworkViewModel.value
                val assetItem3: Icon? = if (networkAsset != null) Icon(networkAsset.displayedName, networkAsset.icon) else null
                // A symbol such as "AB2C" becomes "AB" for this field.
                list.add(AssetListItems.Overview(asset, asset3.symbol, asset3.tpl, asset3.price, assetItem3, asset3.symbol.takeWhile { !it.isDigit() }, tradingAvailableCryptoOperation, false))
            }
            AssetItemMapper.addTransferItem(list, walletAndAssets)
            mapper.addTransactionItems(list, walletAndAssets.wallet, displayMinimalBalance, isBalanceVisible, walletAndAssets.parentWalletAvailableBalance, walletAndAssets.parentWalletShortName, walletAndAssets.parentWalletName, walletAndAssets.detectedBalanceAsset, assetNetworkViewModel)
            mapper.addFeeItem(list, wallet, isBalanceVisible)
            AssetItemMapper.addTokenItem(list, walletAndAssets)
            mapper.addChartItem(list, detailInfo)
        } else if (resource is DataState.Error) {
            val mapper = assetModels.transactionItemMapper
            val asset = assetModel!!
            val displayMinimalBalance = shouldDisplayMinimalBalance!!
            val marketViewModel = assetModels.marketViewModel
            val assetNetworkViewModel = assetModels.assetNetworkViewModel
            list = ArrayList()
            if (wallet != null) {
                val title = String.format(mapper.resources.getString(R.string.asset_price_tpl),
                        wallet.price(), BigDecimalUtils.format(wallet.balance(), false, 7))
                // Only wallet-backed screens get OverviewError. A market-coin screen gets the
                // normal Overview even on error.
                list.add(AssetListItems.OverviewError(asset, title, wallet.name(), wallet.value(), wallet.icon(), wallet.price(), tradingAvailableCryptoOperation))
            } else if (marketViewModel.handled) {
                val asset4 = marketViewModel.value!! as MarketCoin
                val networkAsset = assetNetworkViewModel.value
                val assetItem4: Icon? = if (networkAsset != null) Icon(networkAsset.displayedName, networkAsset.icon) else null
                list.add(AssetListItems.Overview(asset, asset4.symbol, asset4.tpl, asset4.price, assetItem4, asset4.symbol.takeWhile { !it.isDigit() }, tradingAvailableCryptoOperation, false))
            }
            AssetItemMapper.addTransferItem(list, walletAndAssets)
            mapper.addTransactionItems(list, walletAndAssets.wallet, displayMinimalBalance, isBalanceVisible, walletAndAssets.parentWalletAvailableBalance, walletAndAssets.parentWalletShortName, walletAndAssets.parentWalletName, walletAndAssets.detectedBalanceAsset, assetNetworkViewModel)
            mapper.addFeeItem(list, wallet, isBalanceVisible)
            AssetItemMapper.addTokenItem(list, walletAndAssets)
            mapper.addChartItem(list, detailInfo)
        } else {
            // A null resource reaches here too, because the nullable DataState matches none of the
            // is checks.
            throw NoWhenBranchMatchedException()
        }
        return list
    }
}
