/*
 * Converts a crypto-operation result into an event: ShowScreen carries its screen, and every other
 * result gives an EventWrapper holding null.
 */
package app.alerts.data

import app.send.OpenCryptoOperation
import common.EventWrapper
import io.reactivex.rxjava3.functions.Function

val OptionalWrapper = Function<OpenCryptoOperation.Result, EventWrapper<Any?>> { result ->
    if (result is OpenCryptoOperation.Result.ShowScreen) EventWrapper(result.screen) else EventWrapper(null)
}
