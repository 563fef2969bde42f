/*
 * Produces, per kind, a view lookup, a dependency-graph object or a data stream, casting target to
 * the type that kind expects. Kinds 2 and 5 assemble a screen component by hand from the component
 * registered for the fragment, and they return null when none is registered. Every provider they
 * set on the screen component is wrapped by ScopedProviders.of. The final kind wraps a Parcelable
 * argument in OptionalValue, so a missing argument becomes a held null.
 */
package app.swap

import accountpicker.AccountPickerPm
import android.os.Parcelable
import android.widget.EditText
import android.widget.TextView
import appdi.AppComponentImpl
import appdi.FiatScreenComponent
import appdi.MarketScreenComponent
import appdi.MarketSessionComponent
import appdi.WalletComponentImpl
import assets.AssetSource
import balances.BalanceSource
import charts.ChartSource
import databinding.FragmentRatesBinding
import exchangerates.RateSource
import feeds.FeedSource
import fiat.FiatFragment
import fiatmodule.FiatModule
import fiatmodule.FiatPresenterFactory
import history.HistorySource
import inject.ScopedProviders
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.send.view.EditAddressView
import io.noone.ui_components.ui.TextViewChainSubTextWithEllipsize
import io.reactivex.rxjava3.core.BackpressureStrategy
import market.MarketModule
import marketdata.MarketInteractorFactory
import marketdata.MarketRepositoryFactory
import marketdetails.MarketDetailsFragment
import marketmodule.MarketPresenterProvider
import marketmodule.MarketRouterProvider
import marketmodule.MarketSourcesProvider
import marketui.MarketFragment
import common.OptionalValue
import optionsdi.OptionsComponentImpl
import orders.OrderSource
import prices.PriceHistorySource
import prices.PriceSource
import rates.RatesFragment
import relays.asObservable
import rxobservable.FirstItemSingle
import stats.StatsSource
import swapdi.SwapComponent
import tickers.TickerSource
import tickers.TickerStatsSource
import tokens.TokenSource
import trades.TradeSource
import volumes.VolumeSource

// Creates views, components and streams on demand; kind selects what is built from target.
class ViewFactory(val target: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> { val selectedPair = (target as ChangellyPm).pairStore.selectedPair
            // The same selectedPair is passed as both arguments of asObservable, and the result is
            // wrapped as a single-value source.
            FirstItemSingle(asObservable(selectedPair, selectedPair)) }
        1 -> (target as TextViewChainSubTextWithEllipsize).findViewById<TextView>(R.id.ellipsize)
        2 -> {
            // Stays null unless the fiat fragment has a registered component, so in that case
            // callers receive null rather than an exception.
            var result: Any? = null
            val component = App.fiatComponents.find(target as FiatFragment)
            if (component != null) {
                val subcomponent = component.fiatSubcomponent()
                val module = FiatModule()
                val screenComponent = FiatScreenComponent()
                val currencies = (subcomponent.walletComponent as WalletComponentImpl).currencyRepositoryProvider
                val schedulers = (subcomponent.appComponent as AppComponentImpl).schedulersProvider
                // The presenter factory takes the module, the wallet's currency repository
                // provider and the app's schedulers provider; both subcomponent casts must hold to
                // reach them.
                screenComponent.presenterProvider = ScopedProviders.of(FiatPresenterFactory(module, currencies, schedulers))
                result = screenComponent
            }
            result
        }
        3 -> OptionsComponentImpl(target as SwapComponent)
        4 -> { val rates = ((target as RatesFragment).binding!! as FragmentRatesBinding).ratesLayout
            // Always ten text views, in order from text1 to text10.
            listOf(rates.text1, rates.text2, rates.text3, rates.text4, rates.text5,
                rates.text6, rates.text7, rates.text8, rates.text9, rates.text10) }
        5 -> {
            var result: Any? = null
            val component = App.marketComponents.find(target as MarketFragment)
            if (component != null) {
                val subcomponent = component.marketSubcomponent()
                val module = MarketModule()
                val screenComponent = MarketScreenComponent()
                val app = subcomponent.appComponent as AppComponentImpl
                val schedulers = app.schedulersProvider
                // repositoryFactory and interactorFactory are assigned before the presenter
                // provider is built, because that constructor reads them back from
                // screenComponent.
                screenComponent.repositoryFactory = MarketRepositoryFactory(schedulers, app.marketApiProvider, 0)
                val marketStorage = app.marketStorageProvider
                screenComponent.interactorFactory = MarketInteractorFactory(schedulers, marketStorage, app.swapRepositoryProvider)
                val settings = app.settingsProvider
                val session = subcomponent.sessionComponent as MarketSessionComponent
                val marketData = session.marketDataProvider
                // Each market source below takes the same marketDataProvider from the session
                // component.
                val chartSource = ChartSource(settings, marketData, app.currencyProvider, app.preferencesProvider)
                val tickerSource = TickerSource(app.balanceProvider, marketData)
                val wallets = app.walletProvider
                val balanceSource = BalanceSource(marketData, wallets, 0)
                val volumeSource = VolumeSource(app.accountProvider, marketData)
                val feedSource = FeedSource(marketData, wallets, 2)
                val networks = app.networkProvider
                val priceSource = PriceSource(app.priceFormatterProvider, networks, marketData)
                val priceHistorySource = PriceHistorySource(app.rateFormatterProvider, networks, marketData)
                val historySource = HistorySource(app.historyProvider, marketData)
                val statsSource = StatsSource(marketStorage, app.tokenProvider, marketData)
                val coins = app.coinProvider
                val assetSource = AssetSource(coins, marketData, 0)
                val tradeSource = TradeSource(coins, marketData, 1)
                val assetProvider = app.assetProvider
                val orderSource = OrderSource(assetProvider, marketData, 1)
                val tickerStatsSource = TickerStatsSource(assetProvider, marketData, 2)
                val rateSource = RateSource(app.chartProvider, marketData)
                val tokenSource = TokenSource(app.volumeFormatterProvider, app.statsProvider, marketData)
                // sourcesProvider must be set before the presenter provider is built, since
                // screenComponent.sourcesProvider is passed into it; moving this later would hand
                // it an unset field.
                screenComponent.sourcesProvider = ScopedProviders.of(MarketSourcesProvider(module, marketData, chartSource,
                    tickerSource, balanceSource, volumeSource, feedSource, priceSource, priceHistorySource, historySource,
                    statsSource, app.feedSourceProvider, assetSource, tradeSource, orderSource, tickerStatsSource,
                    rateSource, tokenSource))
                // The same scoped router provider instance is stored on the component and passed
                // to the presenter provider, so both share one instance.
                val routerProvider = ScopedProviders.of(MarketRouterProvider(module, app.schedulersProvider))
                screenComponent.screenRouterProvider = routerProvider
                screenComponent.presenterProvider = ScopedProviders.of(MarketPresenterProvider(module,
                    session.navigatorProvider, session.marketDataProvider, screenComponent.repositoryFactory,
                    app.analyticsProvider, screenComponent.interactorFactory, screenComponent.sourcesProvider,
                    routerProvider, app.tradeSourceProvider, app.navigationProvider, app.marketCacheProvider))
                result = screenComponent
            }
            result
        }
        // load(false) is turned into a Flowable with LATEST backpressure, so a slow subscriber
        // sees only the newest item, and is then passed through AccountPickerPm.ItemsMapper.
        6 -> (target as AccountPickerPm).store.accountsSource.load(false).toFlowable(BackpressureStrategy.LATEST).o(AccountPickerPm.ItemsMapper)
        // findViewById returns null when the view has no descendant with this id.
        7 -> (target as EditAddressView).findViewById<EditText>(R.id.filed)
        else -> OptionalValue((target as MarketDetailsFragment).requireArguments().getParcelable<Parcelable>("market_view_model"))
    }
}
