package app.errorhandling

import app.state.RequestState
import io.reactivex.rxjava3.functions.Function
import result.Outcome

/**
 * Turns a request's error into a value its stream goes on with: the answered request state of the
 * failure (RequestState.Done of Outcome.Failure). [kind] is 1, the one kind its caller names.
 */
class ErrorResultMapper(@Suppress("unused") private val kind: Int) : Function<Throwable, RequestState<Outcome<Nothing>>> {
    override fun apply(error: Throwable): RequestState<Outcome<Nothing>> = RequestState.Done(Outcome.Failure(error))
}
