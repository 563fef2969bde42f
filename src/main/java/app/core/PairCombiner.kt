/*
 * Implements three listener and function interfaces in one class, treating the constructor value
 * as a list mapper, a combining function, a mapping step or a capture handler depending on which
 * method is called. With type 1, the two-argument apply maps each list and pairs the results. Any
 * other type unwraps two rx Notifications and either zips their values through the function or
 * rethrows an error. The one-argument apply maps its input through a MappingStep, and
 * onCaptureResult increments c while synchronized on a, then calls k.
 */
package app.core

import capture.CaptureSource
import func.ThrowingBiFunction
import lists.ListPairMapper
import mapping.Mapper
import output.Output
import pipeline.MappingStep

class PairCombiner(private val function: Any, private val type: Int) :
    CaptureSource.Listener, ThrowingBiFunction, Mapper {
    override fun apply(left: Any, right: Any): Any {
        return when (type) {
            1 -> {
                left as List<Any>
                right as List<Any>

                val mapper = function as ListPairMapper
                val leftTypeS = mapper.map(left)
                val rightTypeS = mapper.map(right)
                ListPairMapper.Result(leftTypeS, rightTypeS)
            }

            else -> {
                // Despite the names, either notification may carry a value or an error, and both
                // are checked the same way.
                val errorFuture = (left as io.reactivex.rxjava3.core.Notification<*>)
                val successFuture = (right as io.reactivex.rxjava3.core.Notification<*>)
                val a = errorFuture.value
                val b = successFuture.value
                // The function only runs when both values are non-null.
                if (a != null && b != null) {
                    io.reactivex.rxjava3.core.Single.zip(
                        io.reactivex.rxjava3.core.Single.just(a),
                        io.reactivex.rxjava3.core.Single.just(b),
                        function as ThrowingBiFunction
                    )
                } else {
                    // The left side's error is thrown first, then the right side's, and an
                    // IllegalStateException only when both are null.
                    throw (errorFuture.error ?: successFuture.error ?: IllegalStateException())
                }
            }
        }
    }

    override fun apply(error: Any): Any = (function as MappingStep).invoke(error) as Output.Item

    override fun onCaptureResult(result: CaptureSource) {
        (function as androidx.camera.core.e_2).run {
            synchronized(a) { c++ }
            k(result)
        }
    }
}
