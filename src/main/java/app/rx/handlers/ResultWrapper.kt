/*
 * Applies transform to the input and wraps the result in UiState.Content; the T cast is unchecked.
 */
package app.rx.handlers

import func.ThrowingFunction
import result.UiState

class ResultWrapper<T, R>(val transform: (T) -> Any?) : ThrowingFunction<Any, Any> {
    override fun apply(it: Any): Any {
        return UiState.Content(transform(it as T))
    }

}
