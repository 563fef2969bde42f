/*
 * Presenter for choosing a wallet asset, wired in onInit through three Rx chains that subscribe on
 * io and observe on main. Item clicks are mapped and passed to StateUpdateConsumer, which stores
 * the choice and leaves the screen. Assets, wallet assets, refresh events and selectedId are
 * combined into screen state. The repository's preselected id either seeds selectedId or closes
 * the screen. Every subscription goes into disposables, so clearing them stops all three chains.
 */
package app.wallet.ui2

import app.asset.data.AssetRepository
import base.BasePresenter
import app.lambdas.combine.CombineFunction
import app.lambdas.combine.StateConsumer
import app.lambdas.core.PresenterFunction
import relays.RelayUtils
import rx.RxSchedulers
import app.rx.operators.MappedObservable
import app.rx.operators.WrappedObservable
import outlines.RelayObservables
import app.events2.ScreenEvent
import app.send.GetWalletsUseCase
import app.wallet.WalletRepository
import ui.inbox.ResourcesHolder
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions

class WalletSelectViewModel(
    val walletRepository: WalletRepository,
    val getWalletsUseCase: GetWalletsUseCase,
    val assetRepository: AssetRepository,
    val resources: ResourcesHolder
) : BasePresenter(assetRepository) {

    /**
     * Prints the stack trace of errors from the preselection chain.
     */
    object ErrorLogger : Consumer<Throwable> {

        override fun accept(it: Throwable) {
            it.printStackTrace()
        }
    }

    override fun onInit() {
        super.onInit()
        val clicks = RelayUtils.asRelay(itemClicks)
        val selections = RxSchedulers.observeOnMain(
            RxSchedulers.subscribeOnIo(MappedObservable(clicks, PresenterFunction(this, 14)))
        )
        // Errors are only printed. Since onError ends the subscription, clicks after an error are
        // no longer handled.
        disposables.add(selections.subscribe(StateUpdateConsumer(this), PrintStackTraceConsumer, Functions.EMPTY_ACTION))

        val assets = AssetRepository.observeAssets(assetRepository)
        val walletAssets = walletRepository.assets
        // LATEST keeps only the newest item when downstream is slower, so intermediate states are
        // dropped.
        val walletAssetsFlowable = RelayObservables.observe(walletAssets, walletAssets)
            .toFlowable(BackpressureStrategy.LATEST)
        val refreshFlowable = RelayUtils.asRelay(refreshSource.events)
            .x(refreshSource.schedulerProvider.scheduler())
            .toFlowable(BackpressureStrategy.LATEST)
        // Emits only after all four sources have produced a value, then again on every change of
        // any of them.
        val combined = Flowable.combineLatest(
            assets,
            walletAssetsFlowable,
            refreshFlowable,
            WrappedObservable(selectedId).toFlowable(BackpressureStrategy.LATEST),
            CombineFunction(this, 11)
        )
        disposables.add(
            RxSchedulers.observeOnMainFlowable(RxSchedulers.subscribeOnIoFlowable(combined))
                .subscribe(StateConsumer(this, 9), ThrowableConsumer, Functions.EMPTY_ACTION)
        )

        // A preselected id is applied; without one the screen is closed.
        disposables.add(
            RxSchedulers.observeOnMain(RxSchedulers.subscribeOnIo(WrappedObservable(walletRepository.preselectedId)))
                .subscribe({ event ->
                    if (event.hasValue) {
                        // Feeds the selectedId relay that the combined state chain reads.
                        selectedId.accept(event.value!!)
                    } else {
                        RelayUtils.emit(navigationEvents, ScreenEvent.BackClick)
                    }
                }, ErrorLogger, Functions.EMPTY_ACTION)
        )
    }
}
