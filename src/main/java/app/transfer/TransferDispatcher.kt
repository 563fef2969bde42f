/*
 * ActionDispatcher is one callback class serving many Rx chains. Each instance holds a source
 * object and an integer kind, and implements four RxJava interfaces. The one-, two-argument and
 * consumer methods branch on kind and cast source and arguments to the types that branch expects,
 * so a kind paired with the wrong source throws ClassCastException. The three-argument method
 * ignores kind and always builds the providers list. Depending on the branch, a call returns a
 * reactive stream to be flattened into the caller's chain, a finished list, or, for the consumer,
 * pushes the value into a screen's relay or handler.
 */
package app.transfer

import android.util.Log
import app.address.WalletAddresses
import app.assets.AssetsInteractor
import app.assets.sort.SortOrder
import app.billing.receipt.PurchaseReceipt
import app.billing.restore.ReceiptRestorer
import app.billing.restore.RestoredReceiptMapper
import app.billing.verify.ReceiptVerifier
import app.billing.verify.VerifiedReceiptMapper
import app.common.FiatCurrencyRepository
import app.connect.ConnectPm
import app.details.AssetDetailsPm
import app.exchange.ExchangePm
import app.exchange.ExchangeResultMapper
import app.favorites.FavoritesPm
import currency.FiatCurrency
import format.AmountFormatter
import app.importing.ImportWalletPm
import app.list.ListItem
import app.list.items.EmptyRow
import app.list.items.MessageRow
import app.ui.effects.ImageUrls
import app.portfolio.PortfolioInteractor
import app.providers.ProvidersPm
import app.providers.data.ProviderQuote
import app.providers.data.QuoteStatus
import app.providers.model.ProviderInfo
import app.providers.model.ProviderItem
import app.providers.model.ProvidersHeader
import app.providers.model.ProvidersState
import app.rx.OptionalSingles
import app.search.SearchPm
import app.security.SecurityEvent
import app.security.SecurityPm
import app.settings.SettingsAction
import app.settings.SettingsPm
import app.state.States
import app.storage.FavoritesStorageResult
import app.storage.FavoritesStorageTask
import app.swap.SwapPm
import app.tokens.data.TokenBalance
import app.tokens.list.TokenListPm
import common.LoadResult
import common.OptionalValue
import app.wallets.OptionalWalletMapper
import wallets.WalletsRepository
import app.wallets.add.AddWalletsPm
import app.wallets.model.StoredWallet
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.rx3.rxSingle

/**
 * Shared Rx callback; [kind] selects which of the operations below runs against [source].
 */
class ActionDispatcher(val source: Any?, val kind: Int) :
    Function<Any?, Any?>, Consumer<Any?>, BiFunction<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kind 6 sorts assets by a single order; any other kind merges the remote fiat currency list
     * with the locally stored one and persists the chosen selection.
     */
    override fun apply(first: Any?, second: Any?): Any? {
        when (kind) {
            6 -> {
                val assets = first as List<Any?>
                val order = second as SortOrder
                return (source as AssetsInteractor).sorter.sort(assets, listOf(order))
            }
            else -> {
                val remote = first as List<FiatCurrency>
                val local = second as List<FiatCurrency>
                // A new list holds the same FiatCurrency objects, so the uppercasing below also
                // changes the entries of the remote list passed in.
                val currencies = remote.toMutableList()
                for (currency in currencies) {
                    // Codes are uppercased with a fixed English locale so that the "USD"
                    // comparisons below match input such as "usd" on any device locale.
                    currency.code = currency.code.uppercase(Locale.ENGLISH)
                }
                // USD is appended to the end only when no remote entry has that code, so the
                // fallback below always finds one.
                if (currencies.firstOrNull { it.code == "USD" } == null) {
                    currencies.add(
                        FiatCurrency(
                            "US Dollar",
                            "USD",
                            "\$",
                            BigDecimal.ONE,
                            ImageUrls(
                                "https://static.wallet.example/fiats/logos/USD.png",
                                "https://static.wallet.example/fiats/logos/USD.png"
                            ),
                            false
                        )
                    )
                }
                // Only the first locally selected entry counts; its code is matched against the
                // uppercased remote codes. Example: local selection "GBP", remote list
                // ["EUR","USD"], so there is no match and the selection falls back to USD.
                val localSelected = local.firstOrNull { it.isSelected }
                var selected = if (localSelected != null) {
                    currencies.firstOrNull { it.code == localSelected.code }
                } else {
                    null
                }
                // Fall back to USD when the locally selected currency is not offered remotely
                if (selected == null) {
                    selected = currencies.firstOrNull { it.code == "USD" }
                }
                // Only the chosen entry's flag is set to true; the flags of the other entries are
                // left as received before the choice is saved to the repository.
                if (selected != null) {
                    selected.isSelected = true
                    (source as FiatCurrencyRepository).selectedCurrency.save(selected)
                }
                return currencies
            }
        }
    }

    /**
     * Single-argument branches; value is cast to the type each kind consumes, and the else branch
     * covers every kind not listed.
     */
    override fun apply(value: Any?): Any? {
        when (kind) {
            0 -> {
                val addresses = value as WalletAddresses
                // The incoming addresses are not used for the fetch; they are handed to
                // ResultMapper together with the fetched UTXOs.
                val utxos = (source as CardanoTransferInteractor).utxoRepository.getUtxos()
                return sn.y_2(utxos).u(ResultMapper(addresses, 0))
            }
            1 -> {
                // Kinds 1 and 4 wrap a suspending call in rxSingle, so the work starts on
                // subscription, and they pass the original receipt to the mapper as well.
                val receipt = value as PurchaseReceipt
                val verifier = source as ReceiptVerifier
                return rxSingle { verifier.verify(receipt) }
                    .i(VerifiedReceiptMapper(receipt))
            }
            3 -> {
                val pm = source as ExchangePm
                // Value is ignored; the quote is requested for whichever pair the screen state
                // holds when this runs.
                val quoteLoader = pm.quoteLoader
                val pair = pm.screenState.exchangePair
                return quoteLoader.load(pair.fromAsset, pair.toAsset)
            }
            4 -> {
                val receipt = value as PurchaseReceipt
                val restorer = source as ReceiptRestorer
                return rxSingle { restorer.restore(receipt) }
                    .i(RestoredReceiptMapper(receipt))
            }
            5 -> {
                val list = value as List<Any?>
                return (source as PortfolioInteractor).repository.update(list)
            }
            9 -> {
                val result = value as LoadResult<Any?>
                // Only the data inside the load result is mapped; the result's other content is
                // passed on by mapData.
                return result.mapData(ExchangeResultMapper(source as AssetDetailsPm, 7))
            }
            12 -> {
                val optional = value as OptionalValue<StoredWallet>
                // With a stored wallet, the wallet is reloaded by id; without one, an empty
                // optional Single is returned so the chain still emits.
                return if (optional.isPresent) {
                    // The !! throws if a present optional carries a null value.
                    val wallet = optional.value!!
                    (source as WalletsRepository).getWallet(wallet.id).i(OptionalWalletMapper)
                } else {
                    OptionalSingles.of(null)
                }
            }
            13 -> {
                val items = value as List<Any?>
                // An empty search result becomes a single message row, so the list never renders
                // blank; non-empty results pass through unchanged.
                return if (items.isEmpty()) {
                    listOf(MessageRow((source as SearchPm).resources.getString(2131952514)))
                } else {
                    items
                }
            }
            15 -> {
                val list = value as List<Any?>
                val storage = (source as FavoritesPm).storage
                val task = FavoritesStorageTask(0, storage, list)
                // The favorites list is written by a callable task that runs on subscription, and
                // its completion is followed by the storage result.
                return io.reactivex.rxjava3.core.Completable.fromCallable(task).h(FavoritesStorageResult(storage))
            }
            16 -> {
                val action = value as SettingsAction
                // firstOrError uses only the first settings emission and errors if the stream
                // completes without one; the action is paired with it in ResultMapper.
                val settings = (source as SettingsPm).repository.load()
                return settings.firstOrError().map(ResultMapper(action, 12))
            }
            17 -> {
                val connectState = States.observe((source as ConnectPm).state)
                return sn.m_2(connectState)
            }
            else -> {
                // Each balance becomes one list item, in the same order.
                val balances = value as List<TokenBalance>
                val itemMapper = (source as TokenListPm).itemMapper
                return balances.map { itemMapper.map(it) }
            }
        }
    }

    /**
     * Consumer branches forward the value to a screen; the else branch ignores the value and only
     * sets the swap loading flag to true.
     */
    override fun accept(value: Any?) {
        when (kind) {
            2 -> {
                val result = value as LoadResult<Any?>
                (source as ImportWalletPm).resultRelay.accept(result)
            }
            7 -> {
                val event = value as SecurityEvent
                (source as SecurityPm).eventsHandler.handle(event)
            }
            8 -> {
                val wallets = value as List<Any?>
                // Kind 8 logs each emission before forwarding the wallets.
                Log.d("AddWalletsPm", "observeDisableWalletAction.subscribe")
                (source as AddWalletsPm).disableWalletsRelay.accept(wallets)
            }
            else -> States.set((source as SwapPm).isLoading, true)
        }
    }

    /**
     * Combines the latest quotes, selected provider and screen state into list items; kind is not
     * consulted.
     */
    override fun apply(first: Any?, second: Any?, third: Any?): Any? {
        val quotesResult = first as OptionalValue<List<ProviderQuote>>
        val selectedProvider = second as OptionalValue<ProviderInfo>
        val state = third as ProvidersState?
        val pm = source as ProvidersPm
        val selected = selectedProvider.value
        // The selection state is always written, even when nothing is selected, in which case a
        // ProviderInfo built from four empty strings is stored.
        States.set(pm.selectedProvider, selected ?: ProviderInfo("", "", "", ""))
        val quotes = quotesResult.value
        // A null screen state throws a NullPointerException here.
        val providersState = state!!
        val resources = pm.itemsBuilder.resources
        // Loading shows a header plus six skeleton rows with only the first flagged; Error shows
        // one empty row.
        return when (providersState) {
            is ProvidersState.Loaded -> {
                val items = ArrayList<ListItem>()
                if (quotes != null) {
                    items.add(ProvidersHeader(resources.getString(2131952358)))
                    // Failed quotes are dropped before indexing, so the first successful quote
                    // gets index 0. Example: FAILED A, SUCCESS B, SUCCESS C marks B as first and C
                    // not.
                    items.addAll(
                        quotes.filter { it.status == QuoteStatus.SUCCESS }
                            .mapIndexed { index, quote ->
                                val info = ProviderInfo(quote.name, quote.id, quote.title, quote.type)
                                val currency = quote.currency
                                val estimation = resources.getString(2131952009)
                                    .format(AmountFormatter.formatCrypto(quote.cryptoAmount, 0, 7), currency.symbol)
                                val worth = resources.getString(2131952357)
                                    .format(
                                        currency.symbol,
                                        AmountFormatter.formatFiat(quote.fiatAmount, false, 7),
                                        quote.fiatCurrency
                                    )
                                // The last flag is true when the quote's id equals the selected
                                // provider's id; with no selection it is always false.
                                ProviderItem.Provider(
                                    info,
                                    quote.logo,
                                    estimation,
                                    worth,
                                    index == 0,
                                    selected?.id == quote.id
                                )
                            }
                    )
                } else {
                    // A loaded state without quotes still yields one row instead of an empty list.
                    items.add(EmptyRow)
                }
                items
            }
            is ProvidersState.Loading -> arrayListOf<ListItem>(
                ProvidersHeader(resources.getString(2131952358)),
                ProviderItem.Skeleton(true),
                ProviderItem.Skeleton(false),
                ProviderItem.Skeleton(false),
                ProviderItem.Skeleton(false),
                ProviderItem.Skeleton(false),
                ProviderItem.Skeleton(false)
            )
            is ProvidersState.Error -> arrayListOf(EmptyRow)
        }
    }
}
