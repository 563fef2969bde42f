/*
 * Packs many small reactive callbacks into one class: caseId picks the branch, and the single
 * payload is cast to what that branch needs only when it runs, so a mismatched payload fails at
 * that point with ClassCastException. accept pushes a value into a state, relay or command channel
 * of the payload, and apply derives a pair, single, sync state, result or wrapper from the value.
 * DispatchingAdapter and DelegatingHandler create several of these cases as second steps of their
 * own branches. buildComponent reads the payload as a Context and wires a TransportComponent.
 */
package app.transaction.details

import accountlist.AccountItem
import app.flow2.AccountModel
import adapters.ContextValueFactory
import amounts.Amount
import amounts.AmountCalculator
import android.content.Context
import api.LinkResponse
import exchange.approve.ApproveViewModel
import assetdetail.WalletSyncState
import assets.AssetWithAppearance
import backends.BackendContextFactory
import backends.BackendRegistryFactory
import presentation.Presenter
import catalog.CatalogRepository
import disposal.Disposer
import common.EventWrapper
import app.buy2.ExchangeViewModel
import factories.ValueFactory
import app.alerts.Fee
import func.ThrowingConsumer
import func.ThrowingFunction
import gas.FeeMapper
import gas.FeeRepository
import inject.SingletonProvider
import io.noone.androidwallet.ui.settings.security.SecurityViewModel
import mapping.Result
import mnemonic.MnemonicHolder
import models.BaseActivity
import models.Event
import navigation.DefaultNavigation
import wallet.paper.NetworkHolder
import persistence.EventStoreFactory
import pin.PinDelegate
import presentation.BasePresentation
import app.scan.QrScanPresenter
import scheduling.SchedulerFactory
import scheduling.WorkSchedulerFactory
import app.events2.ScreenEvent
import app.telvator.AssetSelectionPresenter
import sync.SyncProgress
import time.ClockFactory
import transport.ExecutorModule
import app.rx.single.RelaySingles
import transport.RuntimeFactory
import transport.TransportComponent
import uploading.InitializerFactory
import uploading.UploaderFactory
import wallet.Wallet

// caseId selects which of the merged operations this instance performs.
class CaseDispatcher(@JvmField var payload: Any?, @JvmField val caseId: Int) : ThrowingFunction<Any, Any>,
    ThrowingConsumer<Any> {

    /**
     * Leaves payload null under caseId 1; since payload is a var, a Context must be assigned
     * before buildComponent, which otherwise throws IllegalStateException.
     */
    constructor() : this(null, 1)

    /**
     * Later factories read providers already stored on the component, for example storeContext and
     * workContext come back from component.contextFactory, so each assignment must come before its
     * first read.
     */
    fun buildComponent(): TransportComponent {
        // A null payload reaches the IllegalStateException below; a payload that is not a Context
        // throws ClassCastException instead.
        val context = payload as Context?
        if (context != null) {
            val component = TransportComponent()
            component.executorProvider = SingletonProvider.wrap(ExecutorModule.Holder.INSTANCE)
            val contextFactory = ValueFactory(context, 1)
            component.contextFactory = contextFactory
            val backendContextFactory = BackendContextFactory(contextFactory, 0)
            component.backendRegistryProvider = SingletonProvider.wrap(BackendRegistryFactory(contextFactory, backendContextFactory))
            val storeContext = component.contextFactory
            component.storeFactory = ContextBoundFactory(storeContext, 4)
            val storeSettingsProvider = SingletonProvider.wrap(ContextValueFactory(storeContext, 6))
            component.storeSettingsProvider = storeSettingsProvider
            val storeFactory = component.storeFactory
            val eventStoreProvider = SingletonProvider.wrap(EventStoreFactory(storeFactory, storeSettingsProvider))
            component.eventStoreProvider = eventStoreProvider
            val clockFactory = ClockFactory(0)
            val workContext = component.contextFactory
            val workSchedulerFactory = WorkSchedulerFactory(workContext, eventStoreProvider, clockFactory)
            val executorProvider = component.executorProvider
            val backendRegistryProvider = component.backendRegistryProvider
            // The same eventStoreProvider fills two parameters here, three in UploaderFactory and
            // two in InitializerFactory, so all of them share one store provider.
            val schedulerFactory = SchedulerFactory(executorProvider, backendRegistryProvider, workSchedulerFactory, eventStoreProvider, eventStoreProvider)
            val uploaderFactory = UploaderFactory(workContext, backendRegistryProvider, eventStoreProvider, workSchedulerFactory, executorProvider, eventStoreProvider, eventStoreProvider)
            val initializerFactory = InitializerFactory(executorProvider, eventStoreProvider, workSchedulerFactory, eventStoreProvider)
            val runtimeFactory = RuntimeFactory()
            runtimeFactory.schedulerFactory = schedulerFactory
            runtimeFactory.uploaderFactory = uploaderFactory
            runtimeFactory.initializerFactory = initializerFactory
            component.runtimeProvider = SingletonProvider.wrap(runtimeFactory)
            return component
        }
        // The message is the canonical class name followed by 'must be set', e.g.
        // android.content.Context must be set.
        throw IllegalStateException(Context::class.java.canonicalName + " must be set")
    }

    /**
     * Only caseIds 8, 9, 10, 11, 12, 14 and 16 have their own branch; any other lands in else,
     * which needs an ApproveViewModel payload and a Long value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (caseId) {
            // Pushes the flag and the text into the delegate's states first; only a disabled event
            // disposes the current subscription, and a null subscription is skipped.
            8 -> {
                val event = value as Event
                val delegate = payload as PinDelegate
                val enabled = event.isEnabled
                Presenter.accept(delegate.enabledState, enabled)
                Presenter.accept(delegate.messageState, event.text)
                if (!enabled) {
                    delegate.subscription?.let { Disposer.dispose(it) }
                }
            }
            9 ->
                Presenter.accept((payload as AccountModel).items, value as List<AccountItem>)
            10 ->
                (payload as Fee).eventRelay.accept(value as EventWrapper<*>)
            11 ->
                Presenter.accept((payload as ExchangeViewModel).progressState, value as Boolean)
            // True sends a new ScreenEvent on the presenter's command channel; false sends the
            // shared DefaultNavigation object.
            12 ->
                if (value as Boolean) {
                    val presenter = payload as QrScanPresenter
                    Presenter.send(presenter.commands, ScreenEvent())
                } else {
                    val presenter = payload as QrScanPresenter
                    Presenter.send(presenter.commands, DefaultNavigation)
                }
            14 ->
                (payload as SecurityViewModel).enabledLiveData.update(value as Boolean)
            16 ->
                BasePresentation.trigger((payload as AssetSelectionPresenter).dismissAction)
            else ->
                (payload as ApproveViewModel).tickRelay.accept(EventWrapper(value as Long))
        }
    }

    /**
     * Cases 0, 2 to 7 and 13 have branches; any other caseId takes else, which expects an
     * EventWrapper holding a BaseActivity.
     */
    override fun apply(value: Any): Any {
        return when (caseId) {
            // DelegatingHandler.apply creates this case with the selected wallet as payload; the
            // Pair<String, Wallet> it yields is the shape WalletTypeRouter destructures.
            0 ->
                Pair(value as String, payload as Wallet)
            2 -> {
                val feeAmount = value as Amount
                val relay = (payload as FeeRepository).walletSource.walletRelay
                RelaySingles.firstOf(relay, relay).i(FeeMapper(feeAmount, 0))
            }
            // Reached from DispatchingAdapter case 3 only when no mnemonic was passed along; the
            // started restore task is stored on the holder before it is returned, so the holder
            // keeps a reference to the running task.
            3 -> {
                val mnemonic = value as String
                val holder = payload as MnemonicHolder
                holder.restoreTask = MnemonicHolder.restore(holder, mnemonic).start(0, false)
                holder.restoreTask
            }
            // Created by DispatchingAdapter case 4, so the payload is the sync progress that case
            // received and the value is the selected wallet.
            4 -> {
                val walletDetails = value as Wallet
                val progress = payload as SyncProgress
                WalletSyncState(progress, walletDetails)
            }
            5 -> {
                val relay = (payload as CatalogRepository).itemsRelay
                RelaySingles.firstOf(relay, relay)
            }
            6 ->
                Result.from(value as AssetWithAppearance)
            7 -> {
                // A null url still produces a wrapper, so apply never returns null here;
                // DispatchingAdapter case 6 does the same mapping.
                val url = (value as LinkResponse).url()
                if (url != null) EventWrapper(url) else EventWrapper(null)
            }
            13 ->
                AmountCalculator.calculate(payload as AmountCalculator, value as Amount)
            else -> {
                // The wrapper must hold a non-null BaseActivity: an empty wrapper throws
                // NullPointerException at the !!, and any other type throws ClassCastException.
                val wrapper = value as EventWrapper<*>
                val activity = wrapper.value
                NetworkHolder.create(activity!! as BaseActivity)
            }
        }
    }
}
