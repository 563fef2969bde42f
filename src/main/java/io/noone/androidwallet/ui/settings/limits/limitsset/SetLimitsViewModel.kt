/*
 * Backs the screen that sets limits: the screen type from the arguments selects which dependency
 * graph injects the use cases, and the init block then starts two subscriptions. The first pairs
 * the latest currency put into limitsEvents with the send daily limit stream and hands each pair
 * to a ViewModelConsumer, logging errors through LimitsErrorLogger. The second passes each
 * selected fiat currency to a ViewModelUpdater. Both subscriptions stay in disposables until the
 * view model is cleared.
 */
package io.noone.androidwallet.ui.settings.limits.limitsset

import analytics.LimitSetCallback as LimitsState
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import combiners.PairCombiner
import component.SetLimitsComponent
import consumers.ViewModelConsumer
import consumers.ViewModelUpdater
import currency.FiatCurrency
import app.mnemonic.AppComponentImpl
import app.mnemonic.LimitsChangeComponent
import app.mnemonic.LimitsChangeProvider
import app.mnemonic.LimitsCreationComponent
import app.mnemonic.LimitsCreationProvider
import domain.LimitsUseCase
import errors.CurrencyErrorLogger
import errors.LimitsErrorLogger
import app.price.di.FiatCurrencyHolder as GetSelectedFiatCurrencyUseCase
import io.noone.androidwallet.App
import io.noone.singleactivity.ui.mvvm.BaseViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import app.limits.GetSendDailyLimitUseCase
import limitsscreen.SetLimitsScreenType
import network.NetworkModule
import relays.StateRelay
import rx.combinePairWrapped
import rx.observeOnMainFlowable
import source.SourceStream
import stream.LatestStream
import observables.RelayObservable as RelaySource

class SetLimitsViewModel(args: Bundle?) : BaseViewModel(args) {

    @Inject
    lateinit var limitsUseCase: LimitsUseCase

    @Inject
    lateinit var limitsState: LimitsState

    @Inject
    lateinit var getSendDailyLimitUseCase: GetSendDailyLimitUseCase

    @Inject
    lateinit var getSelectedFiatCurrencyUseCase: GetSelectedFiatCurrencyUseCase

    val errorMessage = MutableLiveData<String>()
    val navigation = MutableLiveData<Unit>()
    val infoMessage = MutableLiveData<String>()

    val disposables = CompositeDisposable()
    val limitsEvents = StateRelay<FiatCurrency>()

    init {
        // A null bundle and a missing key both give index 0, the first entry; a stored value
        // outside the entries range throws IndexOutOfBoundsException.
        val screenType = SetLimitsScreenType.entries[args?.getInt("set_limit_screen_type") ?: 0]

        // The injector depends on whether the limits are being created or changed
        val injectorProvider: SetLimitsComponent.Provider = when (screenType) {
            SetLimitsScreenType.Creation -> {
                val factory = App.appComponent().limitsCreationComponentFactory()
                // The network module is stored on the factory the first time, so any later call
                // that gets this same factory reuses that instance.
                if (factory.networkModule == null) {
                    factory.networkModule = NetworkModule()
                }
                val networkModule = factory.networkModule as NetworkModule
                val appComponent = factory.appComponent as AppComponentImpl
                val limitsComponent = LimitsCreationComponent(appComponent, networkModule)
                LimitsCreationProvider(appComponent, limitsComponent)
            }

            SetLimitsScreenType.Change -> {
                val appComponent = App.appComponent().limitsChangeComponentFactory().appComponent as AppComponentImpl
                val limitsComponent = LimitsChangeComponent(appComponent)
                LimitsChangeProvider(appComponent, limitsComponent)
            }
        }

        // Must run before the lateinit fields are read below; reading them earlier throws
        // UninitializedPropertyAccessException.
        injectorProvider.injector().inject(this)

        val relaySource = RelaySource(limitsEvents)
        val limitsStream = LatestStream(relaySource)
        val sendDailyLimit = getSendDailyLimitUseCase.getSendDailyLimit()
        disposables.add(
            limitsStream
                .combinePairWrapped(SourceStream(sendDailyLimit), PairCombiner(6))
                .observeOnMainFlowable()
                .subscribe(ViewModelConsumer(this, 4), LimitsErrorLogger)
        )

        // The currency stream is read through the gateway held by the injected holder, not through
        // a method of the holder itself.
        val fiatCurrency = getSelectedFiatCurrencyUseCase.fiatCurrencyGateway.observeFiatCurrency()
        disposables.add(
            SourceStream(fiatCurrency)
                .observeOnMainFlowable()
                .subscribe(ViewModelUpdater(this, 7), CurrencyErrorLogger)
        )
    }

    override fun onCleared() {
        // Unlike clear(), dispose() also makes the composite dispose anything added later, so this
        // view model cannot keep new subscriptions once cleared.
        disposables.dispose()
        super.onCleared()
    }
}
