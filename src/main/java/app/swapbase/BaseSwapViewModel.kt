package app.swapbase

import app.exchange.state.ScreenState
import app.receipt.SwapReceipt
import app.request.RequestViewModel
import app.state.RequestState
import app.ui.rows.Formats
import com.jakewharton.rxrelay3.PublishRelay
import data.Option
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import resources.ResourcesRepository
import result.Outcome
import rx.RxSchedulers

/**
 * A swap screen's submit: each [clickSignal] runs the request the subclass's event source makes
 * (one at a time, in order) and hands its states to the subclass's result handler, which tells
 * the screen through [stateRelay] and [idleSignal]. The swap a request went through for is read
 * from the subclass's state source ([submitted]). [onStart] starts it, [onCleared] stops it.
 */
abstract class BaseSwapViewModel<T : Any>(private val resources: ResourcesRepository) : RequestViewModel {

    val disposables = CompositeDisposable()

    /** The screen's submit taps. */
    val events: PublishRelay<Unit> = PublishRelay.create()

    /** Fires a submit. */
    val clickSignal: PublishRelay<Unit> = PublishRelay.create()

    override val idleSignal: PublishRelay<Unit> = PublishRelay.create()

    override val stateRelay: PublishRelay<ScreenState> = PublishRelay.create()

    abstract fun createEventSource(): () -> Observable<RequestState<Outcome<SwapReceipt>>>

    abstract fun createResultHandler(): (RequestState<Outcome<SwapReceipt>>) -> Unit

    abstract fun createStateSource(): () -> Single<Option<T>>

    open fun onStart() {
        val source = createEventSource()
        val handler = createResultHandler()
        disposables.add(
            clickSignal.concatMap { _ ->
                // A request that fails before it is answered ends as a failure, not the stream.
                RxSchedulers.applySchedulers(source()).onErrorReturn { RequestState.Done(Outcome.Failure(it)) }
            }.subscribe { handler(it) }
        )
    }

    /** Each swap a submit went through for (the state source's swap once the screen is told Success). */
    fun submitted(): Observable<T> =
        stateRelay.filter { it == ScreenState.Success }
            .concatMapMaybe { createStateSource()().flatMapMaybe { swap -> if (swap.isPresent) Maybe.just(swap.value!!) else Maybe.empty() } }

    override fun mapError(error: Throwable): ScreenState = ScreenState.Error.Message(Formats.error(resources, error))

    /** Stops the submits [onStart] started. */
    fun onCleared() = disposables.clear()
}
