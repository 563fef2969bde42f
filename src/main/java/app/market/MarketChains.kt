package app.market

import app.common.Loadable
import app.market.data.MarketItem
import app.market.state.LoaderState
import app.list.ListItem
import coins.MarketListSource
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiPredicate
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import marketlist.MarketAction
import messages.MainMessage
import wallet.Wallet

// The market presenter's chains and consumers (HomeViewModel).

/**
 * The market's coins for the user's [wallets]: loading first, then the coins (each marked when a
 * wallet holds it) or the error.
 */
internal object MarketLoader {

    fun load(source: MarketListSource, wallets: List<Wallet>): Flowable<Loadable<List<MarketItem>>> {
        val held = wallets.map { it.shortName.uppercase() }.toSet()
        return source.load()
            .map { market ->
                val items = market.coins.map { coin ->
                    val inWallet = coin.symbol.uppercase() in held || coin.assetCodes.any { it.uppercase() in held }
                    MarketItem(coin, market.fiat, inWallet)
                }
                Loadable(data = items)
            }
            .onErrorReturn { Loadable(error = it) }
            .toFlowable()
            .startWithItem(Loadable(isLoading = true))
    }
}

/** Kind 0, the retry of the error row: loads the market again for the current wallets. */
internal class CardsActionChain(private val owner: Any, private val kind: Int) : (Observable<Unit>) -> Any? {
    override fun invoke(retries: Observable<Unit>): Any? = when (kind) {
        0 -> {
            val viewModel = owner as HomeViewModel
            retries.switchMap {
                viewModel.walletRepository.observeWallets().take(1)
                    .switchMap { MarketLoader.load(viewModel.dataSource, it) }
                    .subscribeOn(Schedulers.io())
                    .toObservable()
            }.doOnNext { viewModel.marketItems.accept(it) }
        }
        else -> throw IllegalArgumentException("CardsActionChain kind $kind")
    }
}

/** Kind 0, a search started: tracks it and turns the search on. */
internal class SearchActionChain(private val owner: Any, private val kind: Int) : (Observable<Unit>) -> Any? {
    override fun invoke(searches: Observable<Unit>): Any? = when (kind) {
        0 -> searches.doOnNext(HomeViewModel.SearchClickConsumer<Unit>(owner as HomeViewModel))
        else -> throw IllegalArgumentException("SearchActionChain kind $kind")
    }
}

/** The wallet icon: opens the wallets sheet. */
internal class WalletActionChain(private val viewModel: HomeViewModel) : (Observable<Any>) -> Any? {
    override fun invoke(clicks: Observable<Any>): Any? =
        clicks.doOnNext { viewModel.navigationMessages.accept(MainMessage.OpenWalletsSheet) }
}

/**
 * The rows' actions: a coin opens its details and ends the search; the last row of a search
 * opens the search over all coins.
 */
internal class MarketActionChain(private val viewModel: HomeViewModel) : (Observable<MarketAction>) -> Any? {
    override fun invoke(actions: Observable<MarketAction>): Any? = actions.doOnNext { action ->
        when (action) {
            is MarketAction.CoinClicked -> {
                viewModel.navigationMessages.accept(MainMessage.OpenCoinDetails(action.coin))
                viewModel.clickSubject.accept(Unit)
            }
            is MarketAction.SearchAll -> viewModel.navigationMessages.accept(MainMessage.OpenMarketSearch)
        }
    }
}

/** Kind 0: a click's key is its half-second, so a double tap opens the settings once. */
internal class FeeSelector(private val owner: Any, private val kind: Int) : (Any) -> Any {
    override fun invoke(click: Any): Any = when (kind) {
        0 -> android.os.SystemClock.uptimeMillis() / 500L
        else -> throw IllegalArgumentException("FeeSelector kind $kind")
    }
}

/** Passes clicks only while the screen shows the presenter. */
internal class FeeFilter(private val viewModel: HomeViewModel) : Predicate<Any> {
    override fun test(click: Any): Boolean = viewModel.isBound
}

/** Opens the currency settings (see [HomeViewModel.ShowSettingsConsumer]). */
internal class ShowSettingsLambda(private val viewModel: HomeViewModel) : Consumer<Any> {
    override fun accept(click: Any) = HomeViewModel.ShowSettingsConsumer<Unit>(viewModel).accept(Unit)
}

internal object FeeErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) = error.printStackTrace()
}

internal object SearchStateErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) = error.printStackTrace()
}

internal object SearchStateComparer : BiPredicate<Boolean, Boolean> {
    override fun test(previous: Boolean, current: Boolean): Boolean = previous == current
}

/** Hands the loaded market to the presenter. */
internal class MarketItemsConsumer(private val viewModel: HomeViewModel) : Consumer<Loadable<List<MarketItem>>> {
    override fun accept(items: Loadable<List<MarketItem>>) = viewModel.marketItems.accept(items)
}

/** Kind 0: shows the rows and the loading flag. */
internal class LoaderFunction(private val owner: Any, private val kind: Int) : Consumer<LoaderState<List<ListItem>>> {
    override fun accept(state: LoaderState<List<ListItem>>) {
        when (kind) {
            0 -> {
                val viewModel = owner as HomeViewModel
                viewModel.loadingState.accept(state.loading)
                viewModel.contentItems.accept(state.items)
            }
            else -> throw IllegalArgumentException("LoaderFunction kind $kind")
        }
    }
}

/** Typing into the field starts a search when none is on. */
internal class QueryFilter(private val viewModel: HomeViewModel) : Predicate<String> {
    override fun test(text: String): Boolean = text.isNotBlank() && viewModel.isSearchActive.value != true
}

internal class QueryConsumer(private val viewModel: HomeViewModel) : Consumer<String> {
    override fun accept(text: String) = viewModel.searchSubject.accept(Unit)
}

/** The search went on or off: the view focuses the field or hides the keyboard. */
internal class SearchToggleConsumer(private val viewModel: HomeViewModel) : Consumer<Boolean> {
    override fun accept(active: Boolean) = viewModel.toggleSubject.accept(active)
}

internal class EmptyStateConsumer(private val viewModel: HomeViewModel) : Consumer<Boolean> {
    override fun accept(empty: Boolean) = viewModel.emptyState.accept(empty)
}
