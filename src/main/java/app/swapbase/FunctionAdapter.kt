package app.swapbase

import app.receipt.SwapReceipt
import app.state.RequestState
import io.reactivex.rxjava3.functions.Function
import result.Outcome

/** Maps a swap request's answer with [mapper] (to its Outcome) and gives it as the answered request state (RequestState.Done). */
class FunctionAdapter(private val mapper: (Any?) -> Any?) : Function<Any, RequestState<Outcome<SwapReceipt>>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(answer: Any): RequestState<Outcome<SwapReceipt>> = RequestState.Done(mapper(answer) as Outcome<SwapReceipt>)
}
