/*
 * Maps errors and lists to result values chosen by code, and offers static helpers for relays,
 * snapshots and string building. Code 0 returns null for a list, code 1 wraps a throwable in
 * Resource.Error, and any other code passes it to ErrorResults.wrap with the label "it".
 */
package app.core

import errors.ErrorResults
import func.ThrowingFunction
import result.Resource
import result.Some
import state.Snapshot
import transform.Transformer
import common.EventWrapper
import relays.StateRelay

class ResultMapper(private val code: Int) : Transformer, ThrowingFunction<Any?, Any?> {
    override fun apply(error: Any?): Any? {
        return when (code) {
            0 -> {
                (error as List<*>)
                // Only loads the companion; the list itself is not used.
                val companion = ListCallbacks.Companion
                null
            }

            1 -> (error as Throwable).run {
                Resource.Error(this)
            }

            else -> (error as Throwable).run {
                ErrorResults.wrap(this, "it", this)
            }
        }
    }

    companion object {
        /** A relay that starts with [value] in an [EventWrapper] (an empty wrapper for null). */
        @JvmStatic
        fun <T> toFuture(value: T?): StateRelay<EventWrapper<T>> = StateRelay.createDefault(EventWrapper(value))

        @JvmStatic
        fun snapshotOf(value: Any?) = Snapshot.of(Some(value))

        /**
         * Example: format("size ", 3, "x", 4) gives "size 3x4".
         */
        @JvmStatic
        fun format(prefix: String, first: Int, separator: String, second: Int): String =
            StringBuilder(prefix).append(first).append(separator).append(second).toString()

        /**
         * Returns the builder rather than a string, so more text can still be appended; value 7
         * with "a", "b", "c" holds "a7bc".
         */
        @JvmStatic
        fun startBuilder(value: Long, prefix: String, middle: String, suffix: String): StringBuilder =
            StringBuilder(prefix).append(value).append(middle).append(suffix)
    }
}
