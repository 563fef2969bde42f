package app.request

import app.exchange.state.ScreenState
import com.jakewharton.rxrelay3.PublishRelay

/**
 * A view model that makes a request and tells its screen how it went: [stateRelay] gets the
 * screen state of each answer, [idleSignal] fires when no request was made, and [mapError] turns
 * a failure into the screen state to show.
 */
interface RequestViewModel {

    val idleSignal: PublishRelay<Unit>

    val stateRelay: PublishRelay<ScreenState>

    fun mapError(error: Throwable): ScreenState
}
