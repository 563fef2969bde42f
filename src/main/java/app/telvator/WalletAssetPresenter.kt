package app.telvator

import app.balances.BalanceListFilters
import assets.Assets
import balances.BalanceRepository
import coins.WalletAssetItem
import currency.Currency
import result.DataState
import data.Option
import dismissals.Dismissals
import app.walletdetails.BindingAction
import app.exchange.data.ExchangeRepository
import functions.Combiner3
import mapping.Mapper
import io.reactivex.rxjava3.core.Observable
import app.wallet.WalletRepository
import rows.WalletRowMapper
import rows.WalletRows
import selectorpm.SelectorPm
import app.brarenia.model.TaskUtils
import wallet.UserWallet
import walletactions.WalletClickActions
import walletactions.WalletSearchFilters
import walletids.WalletIdStreams
import walletitems.WalletItemStreams
import walletmodels.WalletEmptyModels

class WalletAssetPresenter(
    val walletRepository: WalletRepository,
    val itemMapper: WalletRowMapper,
    val balanceRepository: BalanceRepository,
    val title: String,
    val columnDescription: String,
    val exchangeRepository: ExchangeRepository
) : SelectorPm<WalletAssetItem>() {

    override fun createUiModel(
        data: List<WalletAssetItem>,
        selectedWalletId: Option<String>
    ) = TaskUtils.contentState(
        title,
        columnDescription,
        WalletRows(data, itemMapper, selectedWalletId)
    )

    override fun dismissAction() = Dismissals(this, 3)

    override fun errorMapper() = BindingAction(this, 7)

    override fun List<WalletAssetItem>.searchFilter() = WalletSearchFilters(this, 9)

    override fun selectedWalletIdSource() = WalletIdStreams(this, 3)

    override fun itemsSource() = WalletItemStreams(this, 8)

    override fun emptyModel() = WalletEmptyModels(this, 9)

    override fun itemClickAction() = WalletClickActions(this, 12)

    override fun List<WalletAssetItem>.itemFilter() = BalanceListFilters(this, 1)

    /**
     * Selection is keyed by currency code, not wallet id, the same key the rows use. No wallet
     * gives an empty Option.
     */
    object SelectedIdMapper : Mapper<Option<UserWallet>, Option<String>> {
        override fun apply(wallet: Option<UserWallet>) = Option(wallet.value?.currencyCode())
    }

    // Reloads balances when the exchange has loaded without any assets.
    class EmptyAssetsReloader(
        private val presenter: WalletAssetPresenter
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

    object AssetsCombiner :
        Combiner3<List<UserWallet>, DataState<Assets>, List<Currency>, DataState<List<WalletAssetItem>>> {
        /**
         * Only exchange assets produce rows; wallets and currencies enrich each one.
         */
        override fun combine(
            wallets: List<UserWallet>,
            exchangeAssets: DataState<Assets>,
            allAssets: List<Currency>
        ) = exchangeAssets.map(WalletItemBuilder(wallets, allAssets))
    }
}
