/*
 * Reacts to each screen state. Data moves on to the approved route and stops the automatic reload,
 * Idle hides progress and stops it, and Error starts a countdown that calls reload when it reaches
 * zero. The countdown uses the view model's countdown relay, retry counter and two subscription
 * fields, so this consumer keeps no state of its own between calls.
 */
package exchange.approve

import app.events2.ScreenEvent
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import model.ApproveData
import progress.ProgressCommands
import result.DataState
import result.DataWrapper
import route.ExchangeApprovedRoute
import rx.RxSchedulers

class ApproveLoadingConsumer(val presenter: ApproveViewModel) : io.reactivex.rxjava3.functions.Consumer<DataState<ApproveData>> {
    override fun accept(result: DataState<ApproveData>) {
        val isData = result is DataState.Data
        if (isData) {
            Qp.i_2.c(presenter.routeCommand, ExchangeApprovedRoute)
            ProgressCommands.hide(presenter.progressCommand)
            val observer = presenter.countdownObserver
            if (observer != null) {
                observer.dispose()
            }
        } else if (result is DataState.Error) {
            // At most two times, a ten second countdown is started.
            if (presenter.retryCount < 2) {
                val previousTicks = presenter.countdownDisposable
                if (previousTicks != null) {
                    previousTicks.dispose()
                }
                presenter.retryCount++
                val start = DataWrapper(10L)
                val countdown = presenter.countdown
                // The start value is pushed before the reload observer subscribes, so the relay
                // replays 10 rather than a 0 left by an earlier countdown, which would trigger an
                // immediate reload.
                countdown.accept(start)

                // interval emits 0 to 9 once a second and 9 - tick turns that into 9, 8, ..., 0,
                // so the last value arrives ten seconds after the start.
                val ticks = Observable.interval(1L, TimeUnit.SECONDS).take(10L).map { tick: Long -> 9L - tick }
                val tickObserver = io.reactivex.rxjava3.internal.observers.LambdaObserver<Long>({ remaining -> countdown.accept(DataWrapper(remaining)) }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer())
                ticks.subscribe(tickObserver)
                presenter.countdownDisposable = tickObserver

                val previousObserver = presenter.countdownObserver
                if (previousObserver != null) {
                    previousObserver.dispose()
                }
                val countdownUpdates = RxSchedulers.observeOnMain(RxSchedulers.subscribeOnIo(countdown.hide()))
                // Only the value 0 reloads; the start value 10 and the relay's initial empty
                // wrapper do not.
                val countdownObserver = io.reactivex.rxjava3.internal.observers.LambdaObserver<DataWrapper<Long>>({ remaining -> if (remaining.value == 0L) presenter.reload() }, CountdownErrorConsumer, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer())
                countdownUpdates.subscribe(countdownObserver)
                presenter.countdownObserver = countdownObserver
            } else {
                presenter.screenEvents.accept(ScreenEvent.Error.RetryLimitReached)
            }
        } else if (result is DataState.Idle) {
            ProgressCommands.hide(presenter.progressCommand)
            val observer = presenter.countdownObserver
            if (observer != null) {
                observer.dispose()
            }
        }
    }
}
