/*
 * Turns a Throwable into a value for an Rx stream: kind 0 goes to ErrorFactory.create with the
 * label "it", and every other kind is wrapped in DataState.Error.
 */
package app.bitcoincash.fee

import app.error.ErrorFactory
import result.DataState

import gs.d_2

import io.reactivex.rxjava3.functions.Function

import Yq.t_2

/**
 * Maps an error to a state object; which one depends on [kind].
 */
class ErrorMapperFunction(private val kind: Int) : Function<Throwable, Any> {
    companion object {
        @JvmStatic
        fun putEntry(map: HashMap<t_2, fs.c_2>, key: t_2) {
            map.put(key, fs.c_2.s_2())
        }

        @JvmStatic
        fun putErrorEntry(code: Int, message: String?, map: HashMap<String, Any>, key: String) {
            map.put(key, d_2(code, message))
        }
    }

    override fun apply(throwable: Throwable): Any {
        return when (kind) {
            0 -> ErrorFactory.create(
                throwable, "it", throwable
            )
            else -> DataState.Error(throwable)
        }
    }
}
