/*
 * Builds the rows of an asset detail screen by appending typed TransactionItem entries to a list
 * the caller owns: transfer and token actions, the wallet summary, the price chart and the fee.
 * The companion adders need only the detail state. The instance adders read strings through
 * resourcesRepository and favourites through the settings store. Each adder appends at most one
 * item and adds nothing when its data is missing, so the order of the caller's calls sets the row
 * order.
 */
package ui.inbox

import assetdetail.AssetDetailState
import app.assetdetail.PriceState
import asset.AssetCategory
import balances.DetectedBalance
import app.listeners.TopUpBalanceInfo
import detailitems.TransactionItem
import common.EventWrapper
import formatting.isZeroAmount
import formatting.toCryptoString
import formatting.toDecimalAmount
import formatting.toFiatString
import icons.ImageUrlsSource
import app.ui.effects.ImageUrls
import inboxdata.AssetItem
import model.pricechange.PriceChangePercentsModel
import model.pricechange.PriceChangeStringFormatter
import app.alerts.data.Bip39WordListProvider
import settings.SettingsStore
import wallet.Wallet
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.absoluteValue

class TransactionItemMapper(
    private val resourcesRepository: Bip39WordListProvider,
    private val syncManager: SettingsStore,
) {
    companion object {

        /**
         * Chain ids for which a gas top-up hint may be offered. The chain id is upper-cased before
         * the lookup, so "eth" matches "ETH".
         */
        private val properTags = listOf("OP", "BSC", "SOL", "AVAX", "MATIC", "TRX", "ARB", "ETH", "BASE", "ADA")

        /**
         * Adds the transfer row for the asset, falling back to the detected balance's asset. The
         * flag records whether a wallet exists; with neither asset, nothing is added.
         */
        fun addTransferItem(items: ArrayList<Any>, assetInfo: AssetDetailState) {
            val currency = assetInfo.asset ?: assetInfo.detectedBalanceAsset?.asset
            val wallet = assetInfo.wallet
            currency?.let { asset ->
                items.add(TransactionItem.TransferItem(asset, wallet != null))
            }
        }

        /**
         * Adds the token marker row only when a wallet is present and its category is TOKEN.
         */
        fun addTokenItem(items: ArrayList<Any>, assetInfo: AssetDetailState) {
            val wallet = assetInfo.wallet
            wallet?.takeIf {
                it.category() == AssetCategory.TOKEN
            }?.let {
                items.add(TransactionItem.TokenItem)
            }
        }
    }

    /**
     * Adds the wallet summary row, built from a real wallet or, when asset is null, from a
     * detected balance. When both are null, nothing is added.
     */
    fun addTransactionItems(
        items: ArrayList<Any>,
        asset: Wallet?,
        isDefaultWallet: Boolean,
        isHidden: Boolean,
        gasBalance: BigInteger?,
        chainId: String?,
        receiveSymbol: String?,
        detectedBalanceAsset: DetectedBalance?,
        walletClipboard: EventWrapper<*>,
    ) {
        val context = resourcesRepository

        // The elvis below runs only when asset is null, because ArrayList.add returns true and so
        // this let block never yields null.
        asset?.let {
            val mainAsset = context.getString(R.string.assetinfo_wallet_mainAsset).format(
                it.balance().toCryptoString(),
                it.currencySymbol()
            )
            val mainFiat = context.getString(R.string.price_cryptoAssetMarketPrice).format(
                it.fiatSymbol(),
                it.fiatBalance().toFiatString()
            )
            val address = it.address()
            val index = it.index()
            val image = it.image()
            val isFavoriteWallet = syncManager.isFavoriteWallet(it)

            // check who can topup
            var topUpBalance: TopUpBalanceInfo? = null
            // A top-up hint needs all three gas inputs; if any of them is missing, the row gets
            // null.
            if (gasBalance != null && chainId != null && receiveSymbol != null) {
                // A hint is offered when the asset holds funds, the gas balance is zero or below,
                // and the asset's symbol differs from the chain id. Example: raw balance 5, gas 0,
                // symbol USDT and chain "eth" pass this check and, since ETH is listed, yield
                // TopUpBalanceInfo("eth", receiveSymbol).
                if (it.rawBalance() > BigInteger.ZERO && gasBalance <= BigInteger.ZERO && it.currencySymbol() != chainId) {
                    if (properTags.contains(chainId.uppercase())) {
                        topUpBalance = TopUpBalanceInfo(chainId, receiveSymbol)
                    }
                }
            }
            items.add(
                TransactionItem.WalletItem(
                    mainAsset,
                    mainFiat,
                    address,
                    index,
                    image,
                    isFavoriteWallet,
                    isDefaultWallet,
                    isHidden,
                    topUpBalance
                )
            )
        }
            ?: detectedBalanceAsset?.let { detectedAsset ->
                val mainAsset = context.getString(R.string.assetinfo_wallet_mainAsset).format(
                    detectedAsset.balance.toDecimalAmount().toCryptoString(),
                    detectedAsset.asset.symbol
                )
                // walletClipboard.value must be null or an ImageUrlsSource. Null gives no icon,
                // and any other type makes the cast throw.
                val walletIcon = (walletClipboard.value as ImageUrlsSource?)?.let {
                    ImageUrls(it.imageUrl, it.darkImageUrl)
                }
                val isFavoriteWallet = syncManager.isFavoriteWallet(asset)
                // This row has no fiat text and no top-up hint. It puts the detected asset's
                // display name and network in the slots the wallet path fills with address and
                // index.
                items.add(
                    TransactionItem.WalletItem(
                        mainAsset,
                        null,
                        detectedAsset.asset.displayName,
                        detectedAsset.asset.network,
                        walletIcon,
                        isFavoriteWallet,
                        isDefaultWallet,
                        isHidden,
                        null
                    )
                )
            }
    }

    /**
     * Formats a fiat amount with its currency symbol, or returns "--" when the value is null or
     * equal to BigDecimal.ZERO.
     */
    private fun addSumFiatString(volumeSum: BigDecimal?, currency1: String) =
        volumeSum
            .takeIf { it != null && it != BigDecimal.ZERO }
            ?.let {
                String.format(
                    resourcesRepository.getString(R.string.price_cryptoAssetMarketPrice),
                    currency1,
                    it.toFiatString()
                )
            }
            ?: "--"

    /**
     * Adds one chart row. PriceState.Empty gives an empty-chart item, a loaded state with a
     * summary gives a full ChartItem, and a loaded state without a summary adds nothing.
     */
    fun addChartItem(items: ArrayList<Any>, assetInfo: PriceState) {
        val item: TransactionItem? =
            when (assetInfo) {
                is PriceState.Empty -> TransactionItem.EmptyChartItem

                is PriceState.Loaded -> {
                    assetInfo.summary?.let { summary ->

                        val currencySymbol = summary.currencySymbol

                        val changeColor: Int
                        val changeResImage: Int
                        // A change of exactly zero counts as a rise and gets the green colour and
                        // arrow.
                        if (summary.changePercent >= 0) {
                            changeColor = R.color.green_400
                            changeResImage = R.drawable.icon_arrow_green
                        } else {
                            changeColor = R.color.red_400
                            changeResImage = R.drawable.icon_arrow_red
                        }

                        val high24H = summary.high24h
                        val low24H = summary.low24h
                        val assetSymbol = summary.assetSymbol
                        val cap = summary.marketCap
                        val volume24H = summary.volume24h

                        // Market cap and volume reuse the amount-and-symbol template with the
                        // asset symbol, and show "--" when the value is absent or equal to
                        // BigDecimal.ZERO.
                        val priceCapText = cap
                            .takeIf { it != null && it != BigDecimal.ZERO }
                            ?.let {
                                String.format(
                                    resourcesRepository.getString(R.string.assetinfo_wallet_mainAsset),
                                    it.toFiatString(),
                                    assetSymbol
                                )
                            }
                            ?: "--"

                        val priceVolumeText = volume24H
                            .takeIf { it != null && it != BigDecimal.ZERO }
                            ?.let {
                                String.format(
                                    resourcesRepository.getString(R.string.assetinfo_wallet_mainAsset),
                                    it.toFiatString(),
                                    assetSymbol
                                )
                            }
                            ?: "--"

                        // The reference time is inserted in its toString form, without date
                        // formatting.
                        val timeStampText =
                            String.format(resourcesRepository.getString(R.string.chartitem_reference_time), summary.referenceTime.toString())

                        // The day high is a linear scan of pricesOneDay that keeps the first
                        // maximum: prices 3, 7, 5 give 7, and an empty list gives "--".
                        val priceDayHighText =
                            assetInfo.pricesOneDay.takeIf {
                                it.isNotEmpty()
                            }
                                ?.let {
                                    var maxPriceItem = it.first()
                                    it
                                        .drop(1)
                                        .forEach { p ->
                                            if (maxPriceItem.price < p.price) {
                                                maxPriceItem = p
                                            }
                                        }
                                    "$currencySymbol${maxPriceItem.price.toFiatString()}"
                                }
                                ?: "--"

                        // The day low mirrors the high scan with the comparison reversed, so
                        // prices 3, 7, 5 give 3.
                        val priceDayLowText =
                            assetInfo.pricesOneDay.takeIf {
                                it.isNotEmpty()
                            }
                                ?.let {
                                    var minPriceItem = it.first()
                                    it
                                        .drop(1)
                                        .forEach { p ->
                                            if (minPriceItem.price > p.price) {
                                                minPriceItem = p
                                            }
                                        }
                                    "$currencySymbol${minPriceItem.price.toFiatString()}"
                                }
                                ?: "--"

                        // The percentage is printed unsigned to two decimals, so -1.234 becomes
                        // "1.23%"; the colour and arrow chosen above carry the direction. The 24h
                        // high and low come from the summary, while the day max and min come from
                        // the price series.
                        TransactionItem.ChartItem(
                            valueDay24HoursMax = priceDayHighText,
                            valueDay24HoursMin = priceDayLowText,
                            priceChangeText = "%.2f%%".format(summary.changePercent.absoluteValue),
                            priceTimeStampChartText = timeStampText,
                            priceDay24HoursHigh = addSumFiatString(high24H, currencySymbol),
                            priceDay24HoursLow = addSumFiatString(low24H, currencySymbol),
                            priceCap = priceCapText,
                            priceVolume = priceVolumeText,
                            priceChangeImage = changeResImage,
                            priceChangeColor = changeColor,
                        )
                    }
                }
            }
        // When a loaded state has no summary, item is null and the list stays unchanged.
        item?.let {
            items.add(item)
        }
    }

    /**
     * Adds the fee row only for a wallet whose fee amount is not zero, formatted as the fee
     * followed by the currency symbol.
     */
    fun addFeeItem(items: ArrayList<Any>, assetInfo: Wallet?, isDefaultWallet: Boolean) {
        assetInfo?.takeIf {
            !it.feeAmount().isZeroAmount()
        }?.let {
            items.add(
                TransactionItem.FeeItem(
                    resourcesRepository.getString(R.string.assetinfo_wallet_mainAsset).format(
                        it.feeAmount().toCryptoString(),
                        it.currencySymbol()
                    ),
                    isDefaultWallet
                )
            )
        }
    }

    /**
     * Delegates to PriceChangePercentsModel.from and creates a fresh formatter on each call.
     */
    fun buildSummary(state: AssetItem): PriceChangePercentsModel =
        PriceChangePercentsModel.from(state.prices, PriceChangeStringFormatter())
}
