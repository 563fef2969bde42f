package app.errorhandling

import app.state.RequestState
import io.reactivex.rxjava3.functions.Function
import result.Outcome

/**
 * Turns a request's error into a value its stream goes on with: kind 1 gives the answered request
 * state of the failure (RequestState.Done of Outcome.Failure), any other kind the failure itself.
 */
class ErrorResultMapper<R : Any>(private val kind: Int) : Function<Throwable, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(error: Throwable): R = when (kind) {
        1 -> RequestState.Done(Outcome.Failure(error))
        else -> Outcome.Failure(error)
    } as R
}
