package util

import result.OperationResult

/** Helpers for Java callers of Kotlin result types. */
object KotlinUtils {
    /** The failed result of [error]; [name] names the lambda parameter that carried it. */
    @JvmStatic
    fun errorResult(error: Throwable, name: String, cause: Throwable): OperationResult<Nothing> =
        OperationResult.Failure(error)
}
