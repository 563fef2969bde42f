/*
 * Lists the exchange's currencies in a selector, each paired with the user's first wallet on the
 * same code and network and with its balance. itemsSource joins three Flowables with
 * combineLatest: the observed wallets as UserWallets, the exchange assets from
 * balanceRepository.load(false), reloaded through EmptyAssetsReloader when empty, and the same
 * wallets again as Currencies with lowercased tickers; AssetsCombiner hands them to
 * WalletItemBuilder. The selected id is code:network from the exchange form, search matches code
 * or name, and a click sends an ExchangeCurrency.
 */
package app.telvator

import app.events2.ScreenEvent
import app.swap3.ExchangeCurrency
import assets.Assets
import base.BasePresenter
import balances.BalanceRepository
import coins.WalletAssetItem
import currency.Currency
import result.DataState
import data.Option
import app.exchange.data.ExchangeRepository
import functions.Combiner3
import mapping.Mapper
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import app.wallet.WalletRepository
import rows.WalletRowMapper
import rows.WalletRows
import selectorpm.SelectorPm
import app.brarenia.model.TaskUtils
import wallet.UserWallet

/**
 * The title and column description head the content, empty and error states alike.
 */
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

    override fun dismissAction() = { BasePresenter.fire(closeCommand) }

    /** Every failure shows the same state: the title and the column description, no rows. */
    override fun errorMapper() = { _: Throwable -> TaskUtils.errorResult(title, columnDescription) }

    /** A match on the code or the name, whatever the case. */
    override fun List<WalletAssetItem>.searchFilter() = { query: String -> filter { it.item.code.contains(query, true) || it.item.name.contains(query, true) } }

    /** The currency the exchange form has now on the side the selector was opened for. */
    override fun selectedWalletIdSource() = { exchangeRepository.observeToAssets().map { chosen -> chosen.map { it.code + ":" + it.network.orEmpty() } } }

    /** The exchange's currencies (loaded again when it offers none), each with the user's wallet of it. */
    override fun itemsSource() = {
        val assets = balanceRepository.load(false).concatMap { EmptyAssetsReloader(this).apply(it) }.toFlowable(BackpressureStrategy.LATEST)
        val wallets = walletRepository.observeWallets()
        Flowable.combineLatest(wallets.map { all -> all.map(::UserWallet) }, assets,
            wallets.map { all -> all.map { Currency(it.ticker().lowercase(), UserWallet(it).network(), it.balance) } }, AssetsCombiner)
    }

    override fun emptyModel() = { TaskUtils.emptyState(title, columnDescription) }

    /** The currency picked, for the exchange form. */
    override fun itemClickAction() = { item: WalletAssetItem ->
        navigationCommand.accept(ScreenEvent.AssetSelected(ExchangeCurrency(item.item.code, item.item.name, item.item.network, item.item.icon)))
    }

    /**
     * first throws NoSuchElementException when no item has the id.
     */
    override fun List<WalletAssetItem>.itemFilter() = { id: String -> first { it.id == id } }

    object SelectedIdMapper : Mapper<Option<UserWallet>, Option<String>> {
        /**
         * Gives the wallet's bare currency code, not the code:network form that
         * selectedWalletIdSource builds; no wallet gives Option(null).
         */
        override fun apply(wallet: Option<UserWallet>) = Option(wallet.value?.currencyCode())
    }

    // Reloads balances when the exchange has loaded without any assets.
    class EmptyAssetsReloader(
        private val presenter: WalletAssetPresenter
    ) : Mapper<DataState<Assets>, Observable<DataState<Assets>>> {
        /**
         * A success holding neither coins nor tokens is swapped for what load(true) emits; any
         * other state is passed on as a single item.
         */
        override fun apply(state: DataState<Assets>): Observable<DataState<Assets>> {
            if (state.isSuccess()) {
                // The !! throws if a successful state has no data.
                val assets = state.data!!
                if (assets.coins.isEmpty() && assets.tokens.isEmpty()) {
                    // Under concatMap, later states from load(false) wait until this reload
                    // completes.
                    return presenter.balanceRepository.load(true)
                }
            }
            return Observable.just(state)
        }
    }

    object AssetsCombiner :
        Combiner3<List<UserWallet>, DataState<Assets>, List<Currency>, DataState<List<WalletAssetItem>>> {
        /**
         * Arguments arrive in combineLatest's source order, each the latest value: wallets, then
         * assets, then the wallet currencies.
         */
        override fun combine(
            wallets: List<UserWallet>,
            exchangeAssets: DataState<Assets>,
            allAssets: List<Currency>
        ) = exchangeAssets.map(WalletItemBuilder(wallets, allAssets))
    }
}
