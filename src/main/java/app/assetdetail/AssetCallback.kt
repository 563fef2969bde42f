/*
 * Builds one of five values on demand, chosen by the integer kind, each cast from the same untyped
 * target. Kind 0 assembles an AssetComponent for an AssetFragment: it reads the app, wallet and
 * session components from the registered parent's dependencies and feeds their providers into a
 * single-instance presentation-model provider. Kinds 1 to 3 build a carousel parameter adapter, a
 * shimmer fade animation with random timing, and a balances Flowable. Any other kind looks up an
 * ImageView in a SelectedCurrencyView. Because the cast happens inside invoke, a kind paired with
 * the wrong target type fails only when the callback runs.
 */
package app.assetdetail

import android.animation.AnimatorSet
import android.widget.ImageView
import app.assetdi.AssetPmFactory
import app.carousel.CarouselParameterAdapter
import app.data.DataFactory
import app.di.AssetComponent
import app.di.SessionComponent
import app.di.WalletComponent
import app.history.HistoryAdapter
import app.interactor.InteractorFactory
import app.module.AssetModule
import app.settings.SettingsFactory
import app.skeleton.AssetLoader
import app.balances.TokenListPresenter
import app.trade.TradeFactory
import app.uikit.AnimationUtils
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.send.view.SelectedCurrencyView
import io.reactivex.rxjava3.core.BackpressureStrategy
import kotlin.random.Random

// Runs the callback selected by kind against the target.
class AssetCallback(private val target: Any, private val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        // Every branch casts target to its own type, so a mismatched kind and target throws
        // ClassCastException here, not in the constructor.
        return when (kind) {
            0 -> {
                // If no parent is registered for the fragment, this branch returns null instead of
                // a component, and no providers are touched.
                val parent = App.componentRegistry.findParent(target as AssetFragment)
                val component: AssetComponent?
                if (parent != null) {
                    val dependencies = parent.dependencies()
                    val module = AssetModule()
                    component = AssetComponent()
                    val appComponent = dependencies.appComponent
                    val walletsProvider = appComponent.walletsProvider
                    val assetsProvider = appComponent.assetsProvider
                    // assetsProvider is used twice: once wrapped in this DataFactory and once
                    // passed directly to AssetPmFactory below.
                    val walletDataFactory = DataFactory(walletsProvider, assetsProvider, 2)
                    val marketsProvider = appComponent.marketsProvider
                    val marketInteractorFactory = InteractorFactory(marketsProvider, 2)
                    // The wallet and session components are cast from the dependencies, so
                    // dependencies lacking those types throw ClassCastException before any
                    // component is built.
                    val tokensProvider = (dependencies.walletComponent as WalletComponent).tokensProvider
                    val tradingProvider = appComponent.tradingProvider
                    val settingsProvider = appComponent.settingsProvider
                    val tradeFactory = TradeFactory(tokensProvider, tradingProvider, settingsProvider)
                    val settingsFactory = SettingsFactory(settingsProvider, 1)
                    val walletInteractorProvider = appComponent.walletInteractorProvider
                    val pricesProvider = appComponent.pricesProvider
                    val chartProvider = appComponent.chartProvider
                    val historyProvider = appComponent.historyProvider
                    val transfersProvider = appComponent.transfersProvider
                    val networksProvider = appComponent.networksProvider
                    val balanceProvider = appComponent.balanceProvider
                    val ratesProvider = appComponent.ratesProvider
                    val feesProvider = appComponent.feesProvider
                    val resourcesProvider = appComponent.resourcesProvider
                    val balanceSettingsProvider = appComponent.balanceSettingsProvider
                    val sessionComponent = dependencies.sessionComponent as SessionComponent
                    val sessionProvider = sessionComponent.sessionProvider
                    val accountProvider = sessionComponent.accountProvider
                    // DoubleCheck.provider makes the factory run at most once, and later get calls
                    // return the same presentation model. The arguments are positional, so their
                    // order must match AssetPmFactory's constructor.
                    component.presentationModelProvider = dagger.internal.DoubleCheck.provider(AssetPmFactory(module, walletInteractorProvider, pricesProvider,
                            chartProvider, assetsProvider, walletDataFactory, historyProvider, tokensProvider, marketInteractorFactory,
                            transfersProvider, tradeFactory, networksProvider, balanceProvider, ratesProvider, feesProvider,
                            settingsFactory, resourcesProvider, balanceSettingsProvider, sessionProvider, accountProvider))
                } else {
                    component = null
                }
                component
            }
            1 -> {
                val holder = target as HistoryAdapter.CarouselHolder
                // The bound reference takes the holder's listener at this moment, so if the
                // holder's listener is reassigned later, the adapter keeps calling the old one.
                val onRemoveClicked = holder.listener::onRemoveCarouselParameterClicked
                val context = holder.binding.root.context
                CarouselParameterAdapter(onRemoveClicked, context)
            }
            2 -> {
                // The set plays a single fade on the loader's shimmer root.
                AnimatorSet().apply {
                    playTogether(
                        AnimationUtils.fade((target as AssetLoader).view.shimmer.root, 0.4f, 0L, 0L, null, 0, -1, 30)
                    )
                    // startDelay is drawn from 0 to 199 ms and duration from 400 to 799 ms,
                    // because the upper bound of nextLong is exclusive. Loaders created at the
                    // same moment therefore pulse out of step.
                    startDelay = Random.nextLong(0L, 200L)
                    duration = Random.nextLong(400L, 800L)
                }
            }
            // With BackpressureStrategy.LATEST, a slow downstream receives only the newest
            // balances emission, and older pending ones are dropped.
            3 -> {
                (target as TokenListPresenter).source.balances.observe(false).toFlowable(BackpressureStrategy.LATEST).o(TokenListPresenter.TokenAssetsMapper)
            }
            else -> {
                (target as SelectedCurrencyView).findViewById<ImageView>(R.id.findOrCreate)
            }
        }
    }
}
