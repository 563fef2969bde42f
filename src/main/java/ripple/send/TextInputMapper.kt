package ripple.send

import io.reactivex.rxjava3.functions.Function
import model.RippleRequest
import result.OperationResult

class TextInputMapper<T, R>(
    private val request : RippleRequest
) : Function<String, OperationResult.Success<RippleRequest>> {

    @Throws(Throwable::class)
    override fun apply(decimalString: String): OperationResult.Success<RippleRequest> {
        // The shared request is updated in place and passed on
        request.decimalString = decimalString
        // Every call returns the same request object, so earlier emitted results also show the
        // latest text.
        return OperationResult.Success(request)
    }
}
