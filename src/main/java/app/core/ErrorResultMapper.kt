package app.core

import func.ThrowingFunction
import holder.ResultHolder

class ErrorResultMapper : ThrowingFunction<Any?, Any> {
    /**
     * Every error maps to a failure carrying null; an argument that is not a Throwable throws
     * ClassCastException.
     */
    override fun apply(error: Any?): Any {
        (error as Throwable)
        return ResultHolder.Failure(null)
    }

    companion object {
        /** Appends [value] and then [suffix] to [builder] and returns the built text. */
        @JvmStatic
        fun concatWithInt(builder: StringBuilder, value: Int, suffix: String): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }
    }
}
