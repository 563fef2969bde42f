package app.telvator

import app.selector.SelectorDismissActions
import app.selector.SelectorItemFilters
import app.selector.SelectorItemSources
import app.send2.SelectedIdSources
import app.transfer.UiActionHandler
import app.transfer.TransferSearchFilters
import assetclicks.AssetClickActions
import assetmodels.AssetEmptyModels
import assets.Assets
import balances.BalanceRepository
import coins.AssetItem
import currency.Currency
import result.DataState
import data.Option
import app.exchange.data.ExchangeRepository
import functions.Combiner4
import mapping.Mapper
import io.reactivex.rxjava3.core.Observable
import mappers.ValueMappers
import price.Price
import app.repository2.PriceRepository
import app.wallet.WalletRepository
import rows.AssetRowMapper
import rows.AssetRows
import selectorpm.SelectorPm
import app.brarenia.model.TaskUtils
import wallet.UserWallet

class AssetSelectionPresenter(
    val priceRepository: PriceRepository,
    val itemMapper: AssetRowMapper,
    val balanceRepository: BalanceRepository,
    val title: String,
    val columnDescription: String,
    val exchangeRepository: ExchangeRepository,
    val walletRepository: WalletRepository
) : SelectorPm<AssetItem>() {

    override fun createUiModel(
        data: List<AssetItem>,
        selectedWalletId: Option<String>
    ) = TaskUtils.contentState(
        title,
        columnDescription,
        AssetRows(0, data, itemMapper, selectedWalletId)
    )

    override fun dismissAction() = SelectorDismissActions(this, 3)

    override fun errorMapper() = UiActionHandler(this, 5)

    override fun List<AssetItem>.searchFilter() = TransferSearchFilters(this, 11)

    override fun selectedWalletIdSource() = SelectedIdSources(this, 1)

    override fun itemsSource() = SelectorItemSources(this, 3)

    override fun emptyModel() = AssetEmptyModels(this, 3)

    override fun itemClickAction() = AssetClickActions(this, 4)

    override fun List<AssetItem>.itemFilter() = SelectorItemFilters(this, 2)

    object SelectedIdMapper : Mapper<Option<UserWallet>, Option<String>> {
        override fun apply(wallet: Option<UserWallet>) = wallet.map(ValueMappers(2))
    }

    // Reloads balances when the exchange has loaded without any assets.
    class EmptyAssetsReloader(
        private val presenter: AssetSelectionPresenter
    ) : Mapper<DataState<Assets>, Observable<DataState<Assets>>> {
        override fun apply(state: DataState<Assets>): Observable<DataState<Assets>> {
            if (state.isSuccess()) {
                // A success state is expected to carry data; the !! throws otherwise.
                val assets = state.data!!
                if (assets.coins.isEmpty() && assets.tokens.isEmpty()) {
                    // The empty result is not passed on. The balance reload's stream replaces it.
                    return presenter.balanceRepository.load(true)
                }
            }
            // Failures, non-success states and non-empty results pass through unchanged.
            return Observable.just(state)
        }
    }

    /**
     * Arguments come in the Combiner4 order: prices, exchange assets, wallets, currencies.
     */
    object AssetsCombiner :
        Combiner4<List<Price>, DataState<Assets>, List<UserWallet>, List<Currency>, DataState<List<AssetItem>>> {
        /**
         * Only exchange assets produce rows. Prices, wallets and currencies just enrich each one.
         */
        override fun combine(
            prices: List<Price>,
            exchangeAssets: DataState<Assets>,
            wallets: List<UserWallet>,
            allAssets: List<Currency>
        ) = exchangeAssets.map(AssetItemBuilder(prices, wallets, allAssets))
    }
}
