/*
 * Lists the exchange's currencies in a selector, each with its price, a flag for whether the user
 * holds it, and its balance. itemsSource joins four Flowables with combineLatest: prices read from
 * priceRepository.getPending as a map of code to BigDecimal, which start with an empty list and
 * fall back to one on error, so rows can appear before or without prices; exchange assets from
 * balanceRepository.load(false), reloaded through EmptyAssetsReloader; and the observed wallets
 * mapped twice, to UserWallets and to Currencies with lowercased tickers, e.g. "BTC" becomes
 * "btc". AssetsCombiner hands them to AssetItemBuilder. The selected id is code:network, e.g. code
 * "eth" with no network gives "eth:".
 */
package app.telvator

import app.events2.ScreenEvent
import app.swap3.ExchangeCurrency
import assets.Assets
import base.BasePresenter
import balances.BalanceRepository
import coins.AssetItem
import currency.Currency
import result.DataState
import data.Option
import app.exchange.data.ExchangeRepository
import functions.Combiner4
import mapping.Mapper
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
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

/**
 * The title and column description head the content, empty and error states alike.
 */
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

    override fun dismissAction() = { BasePresenter.fire(closeCommand) }

    /** Every failure shows the same state: the title and the column description, no rows. */
    override fun errorMapper() = { _: Throwable -> TaskUtils.errorResult(title, columnDescription) }

    /** A match on the code or the name, whatever the case. */
    override fun List<AssetItem>.searchFilter() = { query: String -> filter { it.item.code.contains(query, true) || it.item.name.contains(query, true) } }

    /** The currency the exchange form has now on the side the selector was opened for. */
    override fun selectedWalletIdSource() = { exchangeRepository.observeToAssets().map { chosen -> chosen.map { it.code + ":" + it.network.orEmpty() } } }

    /** The exchange's currencies (loaded again when it offers none) with the prices and the user's wallets. */
    override fun itemsSource() = {
        val prices = priceRepository.getPending().map { rates -> (rates as Map<*, *>).map { (code, value) -> Price(code as String, value as java.math.BigDecimal) } }
            .onErrorReturnItem(emptyList()).startWithItem(emptyList())
        val assets = balanceRepository.load(false).concatMap { EmptyAssetsReloader(this).apply(it) }.toFlowable(BackpressureStrategy.LATEST)
        val wallets = walletRepository.observeWallets()
        Flowable.combineLatest(prices, assets, wallets.map { all -> all.map(::UserWallet) },
            wallets.map { all -> all.map { Currency(it.ticker().lowercase(), UserWallet(it).network(), it.balance) } }, AssetsCombiner)
    }

    override fun emptyModel() = { TaskUtils.emptyState(title, columnDescription) }

    /** The currency picked, for the exchange form. */
    override fun itemClickAction() = { item: AssetItem ->
        navigationCommand.accept(ScreenEvent.AssetSelected(ExchangeCurrency(item.item.code, item.item.name, item.item.network, item.item.icon)))
    }

    /**
     * first throws NoSuchElementException when no item has the id.
     */
    override fun List<AssetItem>.itemFilter() = { id: String -> first { it.id == id } }

    object SelectedIdMapper : Mapper<Option<UserWallet>, Option<String>> {
        override fun apply(wallet: Option<UserWallet>) = wallet.map(ValueMappers(2))
    }

    // Reloads balances when the exchange has loaded without any assets.
    class EmptyAssetsReloader(
        private val presenter: AssetSelectionPresenter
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
        Combiner4<List<Price>, DataState<Assets>, List<UserWallet>, List<Currency>, DataState<List<AssetItem>>> {
        /**
         * Called with the latest value of all four sources each time any of them emits, once all
         * have emitted.
         */
        override fun combine(
            prices: List<Price>,
            exchangeAssets: DataState<Assets>,
            wallets: List<UserWallet>,
            allAssets: List<Currency>
        ) = exchangeAssets.map(AssetItemBuilder(prices, wallets, allAssets))
    }
}
