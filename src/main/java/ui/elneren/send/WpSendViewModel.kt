/*
 * Drives the send confirmation flow. onCreate marks the screen active, takes the first added
 * wallet, estimates a SegWit fee for it and maps the fee into a Confirm state. The confirm action
 * sends the transaction and posts a Success state. Every state for display goes through
 * finishEvent, which routes Confirm and Success to their view states. confirmStateSubject is the
 * one trigger for loading the fee; it fires when a wallet arrives and on retry. onDestroy clears
 * the fee gateway and marks the screen inactive.
 */
package ui.elneren.send

import app.send2.SendRepository
import app.elneren.WpRepository
import app.domain.PendingStore
import app.send.RequestRepository
import settings.SettingsStore
import app.preferences.Preferences
import app.trade.SendTransactionUseCase
import app.trade.ValidationUseCase
import app.trade.FeeUseCase
import app.repository2.TokenRepository
import base.BasePresenter
import app.alerts.data.AssetsGateway
import app.alerts.Fee
import app.rx.applyErrorHandling
import rx.applySchedulers
import wallet.Wallet
import com.example.utils.domain.SimpleErrorModel
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import me.dmdev.rxpm.DiffByReference
import me.dmdev.rxpm.action
import me.dmdev.rxpm.command
import me.dmdev.rxpm.state
import wallet.repository.WalletsDataRepository

class WpSendViewModel(
    val sendRepository: SendRepository,
    val wpRepository: WpRepository,
    val pendingStore: PendingStore,
    val syncManager: SettingsStore,
    val preferencesStore: Preferences,
    val wpSendTransactionUseCase: SendTransactionUseCase,
    val wpConfirmMapper: WpConfirmMapper,
    val dalreNor: RequestRepository,
    val networkConfig: AssetsGateway,
    val coinSettings: WalletsDataRepository,
    val wpBitcoinGateway: TokenRepository,
    val validationUseCase: ValidationUseCase,
    val feeUseCase: FeeUseCase,
): BasePresenter() {
    val amountChanged = action<Unit>()
    val addressChanged = action<Unit>()
    val feeChanged = action<Unit>()
    val confirmEnabled = action<Unit>()
    val feeClicked = action<Unit>()
    val feeSelected = action<Fee>()
    val loadingState = state<Unit>(diffStrategy = DiffByReference)
    val successState = state<WpConfirmState.Success>()
    /**
     * errorState starts out holding an error model, while the other states start empty.
     */
    val errorState = state(SimpleErrorModel(null, null, 14, false))
    val confirmState = state<WpConfirmState.Confirm>()
    val closeCommand = command<Unit>()
    /**
     * A BehaviorRelay that replays the latest state to a new subscriber. Both the fee path and the
     * send path post into it.
     */
    val finishEvent = BehaviorRelay.create<WpConfirmState>()
    /**
     * Caches the latest wallet, so a retry can reuse it through take(1) without fetching the
     * wallet list again.
     */
    val walletSubject = BehaviorRelay.create<Wallet>()
    /**
     * A PublishRelay keeps nothing, so a trigger sent before the load chain at the end of onCreate
     * subscribes is dropped.
     */
    val confirmStateSubject = PublishRelay.create<Unit>()

    override fun onCreate() {
        wpRepository.screenActive.accept(true)
        // Idle and Empty reach this switch and are ignored.
        finishEvent
            .hide()
            .applySchedulers()
            .applyErrorHandling()
            .subscribe({ state ->
                when (state) {
                    is WpConfirmState.Confirm -> confirmState.consumer.accept(state)
                    is WpConfirmState.Success -> successState.consumer.accept(state)
                    else -> Unit
                }
            }, { })
            .untilDestroy()
        feeChanged.observable
            .applySchedulers()
            .applyErrorHandling()
            .subscribe { closeCommand.consumer.accept(Unit) }
            .untilDestroy()
        // Retry reuses the cached wallet; if none has arrived yet, take(1) waits for one.
        confirmEnabled.observable
            .flatMap { walletSubject.take(1) }
            .applySchedulers()
            .subscribe { confirmStateSubject.accept(Unit) }
            .untilDestroy()
        feeClicked.observable
            .applySchedulers()
            .subscribe { feeUseCase.requestFeeSelection() }
            .untilDestroy()
        // switchMapSingle drops an earlier fee's mapping still in progress when a new fee is
        // selected.
        feeSelected.observable
            .switchMapSingle { fee -> wpConfirmMapper.mapConfirm(fee) }
            .applySchedulers()
            .subscribe { confirm -> finishEvent.accept(confirm) }
            .untilDestroy()
        amountChanged.observable
            .flatMap { wpSendTransactionUseCase.send().toObservable() }
            .applyErrorHandling()
            .applySchedulers()
            .subscribe({ success -> finishEvent.accept(success) }, { })
            .untilDestroy()
        // The sheet closes only after sync completes. A sync error still closes the sheet.
        addressChanged.observable
            .flatMap { syncManager.sync().onErrorComplete().andThen(Observable.just(Unit)) }
            .subscribe({ closeCommand.consumer.accept(Unit) }, { })
            .untilDestroy()
        // Each emission caches the list's first wallet and reloads the fee. An empty list throws
        // in FirstDalreNor, and the error goes to the empty error handler.
        sendRepository
            .addedWallets()
            .flatMap { addedWallets -> Observable.just(addedWallets).map(FirstDalreNor) }
            .applySchedulers()
            .subscribe({ wallet ->
                walletSubject.accept(wallet)
                confirmStateSubject.accept(Unit)
            }, { })
            .untilDestroy()
        // Shows loading first, then estimates the fee for the cached wallet. Only SegwitWallet
        // passes SegwitWalletMapper. The chain then unwraps the fee and maps it to a Confirm
        // state. An empty fee or a non-SegWit wallet makes the stream fail.
        confirmStateSubject
            .doOnNext { loadingState.consumer.accept(Unit) }
            .flatMap { walletSubject.take(1).flatMapSingle(SegwitWalletMapper(this)) }
            .flatMap { feeOptional -> Observable.just(feeOptional).map(FeeExtractor) }
            .flatMap { fee -> wpConfirmMapper.mapConfirm(fee).toObservable() }
            .applyErrorHandling()
            .applySchedulers()
            .subscribe({ confirm -> finishEvent.accept(confirm) }, { })
            .untilDestroy()
    }

    override fun onDestroy() {
        // Clears the gateway used for fee estimation, then reverses the screen-active flag set in
        // onCreate.
        wpBitcoinGateway.clear()
        wpRepository.screenActive.accept(false)
    }
}
