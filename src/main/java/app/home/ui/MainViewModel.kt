/*
 * Presenter for the main activity that runs the lock flow, a debounced sync from ValvoNor params
 * through IdentifyMapper and AttributesMapper, and deep-link handling. A lock trigger sets Locked,
 * passes ScreenEvent.Lock2 on and waits on awaitUnlock; a successful wait comes back through
 * RefreshConsumer into unlockAction, which sets Unlocked. i builds the sync and deep-link
 * subscriptions, onCreate runs it, and onDestroy calls clear on a_6 before l stops the locking
 * manager.
 */
package app.home.ui

import app.events2.ScreenEvent
import lock.LockEvent as LockState
import home.NoOpAction as EmptyAction
import app.valvonor.ValvoNorParamsWatcher
import app.valvonor.attributes.AttributesMapper
import app.valvonor.identify.IdentifyCompletable
import app.valvonor.identify.IdentifyMapper
import app.deeplink.DeepLinkManager
import app.deeplink.gateway.IDeeplinkScreenGateway
import app.inapp.InAppModule
import locking.AppLockingManager
import base.BasePresenter
import app.ui.handlers.DeepLinkHandler
import app.ui.handlers.DeepLinkResultConsumer
import extensions.observeOnMain
import extensions.subscribeOnBackground
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

class MainViewModel(
    val deepLinkManager: DeepLinkManager,
    val deeplinkScreenGateway: IDeeplinkScreenGateway,
    val valvoNorManager: InAppModule,
    val valvoNorParamsWatcher: ValvoNorParamsWatcher,
    val appLockingManager: AppLockingManager
) : BasePresenter() {
    val lockAction = Qp.b_2.a<Unit>(this) {
        // switchMapSingle drops a pending wait when a new lock comes in; if awaitUnlock ends
        // empty, defaultIfEmpty still emits Unit but RefreshConsumer is skipped.
        doOnNext(PrimaryActionConsumer()).switchMapSingle(ResultMapper())
    }

    val unlockAction = Qp.b_2.a<Unit>(this) { doOnNext(SecondaryActionConsumer()) }

    val deepLinkAction = Qp.b_2.a<Any>(this, null)

    override fun i() {
        val disposables = a_6
        // Without a valvoNorManager instance, the sync chain is never built.
        if (valvoNorManager.instance != null) {
            val params = valvoNorParamsWatcher.observeParams()
            // Only params that stay unchanged for one second pass, so three changes 200ms apart
            // yield just the last one; newer params also cancel a pending identify or attributes
            // call.
            val debouncedParams = params.debounce(1L, TimeUnit.SECONDS)
            val identified = debouncedParams.switchMapSingle(IdentifyMapper(this))
            val withAttributes = identified.switchMapSingle(AttributesMapper(this))
            val sync = withAttributes.flatMapCompletable(IdentifyCompletable(this)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            // Any error ends the sync subscription and is handed to LogErrorConsumer.
            disposables.add(sync.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(EmptyAction(), LogErrorConsumer))
        }

        val deepLinks = Qp.i_2.g(deepLinkAction)
        val handler = DeepLinkHandler(this)
        // A newer link cancels handling of the previous one, and a failing link is passed to
        // LogErrorConsumer and completed empty, so the stream keeps running.
        val handled = deepLinks.switchMapMaybe { link ->
            handler.apply(link).toMaybe().doOnError(LogErrorConsumer).onErrorComplete()
        }.subscribeOnBackground().observeOnMain()
        val observer = handled.subscribe(DeepLinkResultConsumer(this), WalletListCombiner)
        disposables.add(observer)
    }

    override fun l() {
        appLockingManager.stop()
    }

    // The activity's presenter works from its creation to its end: a deep link sent while the
    // activity is stopped waits, as a navigation message, for it to start again.
    override fun onCreate() = i()

    override fun onDestroy() {
        a_6.clear()
        l()
    }

    inner class PrimaryActionConsumer : Consumer<Unit> {

        override fun accept(unit: Unit) {
            appLockingManager.setState(LockState.Locked)
            Qp.i_2.c(navigationCommand, ScreenEvent.Lock2)
        }

    }

    inner class SecondaryActionConsumer : Consumer<Unit> {

        override fun accept(unit: Unit) {
            appLockingManager.setState(LockState.Unlocked)
        }

    }

    inner class ResultMapper : Function<Unit, Single<Unit>> {

        override fun apply(unit: Unit): Single<Unit> {
            val unlocks = appLockingManager.awaitUnlock()
            return unlocks.doOnSuccess(RefreshConsumer(this@MainViewModel)).defaultIfEmpty(Unit)
        }

    }

}
