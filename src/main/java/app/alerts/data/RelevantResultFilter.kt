/*
 * Keeps only ShowScreen and Done results from a crypto operation, so the deeplink handler's
 * firstOrError takes the first of these and skips every other result.
 */
package app.alerts.data

import app.send.OpenCryptoOperation
import io.reactivex.rxjava3.functions.Predicate

object RelevantResultFilter : Predicate<OpenCryptoOperation.Result> {

    override fun test(result: OpenCryptoOperation.Result): Boolean {
        return result is OpenCryptoOperation.Result.ShowScreen || result is OpenCryptoOperation.Result.Done
    }
}
