/*
 * Converts a pipeline value according to a fixed operation code. Errors become either a mapped
 * error or an error data state, a reporting event is serialized to bytes, and other codes return
 * zero. Two static helpers put a name in front of a builder's text and add four strings to a set.
 */
package app.sync

import com.google.firebase.messaging.ProtoEncoderDoNotUse
import app.errors.ErrorMapping
import func.ThrowingFunction
import com.google.firebase.messaging.reporting.MessagingClientEventExtension as ReportingEvent
import result.DataState
import com.google.android.datatransport.Transformer as PayloadTransformer
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.util.HashSet

class ResultMapper(
    val operation: Int,
) : ThrowingFunction<Any?, Any?>, PayloadTransformer<Any?, Any?> {

    override fun apply(stateDto: Any?): Any? {
        return when (operation) {
            0 -> {
                val error = stateDto as Throwable
                ErrorMapping.wrap(error, "it", error)
            }

            1 -> {
                val error = stateDto as Throwable
                DataState.Error<Any?>(error)
            }

            3 -> {
                val event = stateDto as ReportingEvent

                val outputStream = ByteArrayOutputStream()
                // On IOException the failure is dropped and whatever bytes were written so far are
                // still returned.
                try {
                    ProtoEncoderDoNotUse.encode(event, outputStream)
                } catch (e: IOException) {
                }

                outputStream.toByteArray()
            }

            else -> BigDecimal.ZERO
        }
    }

    companion object {

        /**
         * Example: prepend(StringBuilder("bar"), "foo") returns "foobar".
         */
        @JvmStatic
        fun prepend(
            text: StringBuilder,
            name: String,
        ) = StringBuilder(name)
            .append(text)
            .toString()

        @JvmStatic
        fun addAll(
            set: HashSet<String>,
            coin: String,
            token: String,
            zetachain: String,
            evm: String,
        ) {
            // The set keeps each string once, so duplicates among the four collapse.
            set.add(coin)
            set.add(token)
            set.add(zetachain)
            set.add(evm)
        }

    }
}
