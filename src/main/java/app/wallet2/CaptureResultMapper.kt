/*
 * Maps one input to a result chosen by kind: kind 0 turns an error into an empty data result, kind
 * 1 wraps the error through ErrorMapping, and any other kind expects a TotalCaptureResult and
 * yields false.
 */
package app.wallet2

import android.hardware.camera2.TotalCaptureResult
import app.core.holder.RequestResult
import app.errors.ErrorMapping
import io.reactivex.rxjava3.functions.Function

class CaptureResultMapper(
    private val kind: Int
) : Function<Any, Any>, o.a_2<Any, Any> {
    override fun apply(o1: Any): Any {

        return when (kind) {
            0 -> {
                o1 as Throwable

                RequestResult.Data(null)
            }
            1 -> {
                val e = o1 as Throwable

                ErrorMapping.wrap(e, "it", e)
            }
            else -> {
                o1 as TotalCaptureResult

                t.J_2.g_2.g

                false
            }
        }
    }
}
