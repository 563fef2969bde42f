/*
 * Mode 0 ignores its input and yields an empty list. Other modes turn a VersionResponse into an
 * OptionalValue holding an AppUpdate when an update exists, and holding null otherwise.
 */
package app.alerts.data

import common.OptionalValue
import model.AppUpdate
import systemapi.VersionResponse

class ErrorOrResponseMapper(
    val mode: Int
) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(p1: Any): Any {
        when (mode) {
            0 -> return emptyList<Any>()

            else -> {
                val response = p1 as VersionResponse
                val update = response.takeIf { it.hasUpdate() }?.let {
                    // Version and url are asserted non-null once hasUpdate is true; a missing
                    // description becomes "".
                    AppUpdate(it.version()!!, it.url()!!, it.description() ?: "")
                }
                return OptionalValue(update)
            }
        }
    }

    companion object {
        val emptyOnError = ErrorOrResponseMapper(0)
        val toAppUpdate = ErrorOrResponseMapper(1)
    }
}
