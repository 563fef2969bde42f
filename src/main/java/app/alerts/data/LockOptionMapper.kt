package app.alerts.data

import entities.Credential
import io.reactivex.rxjava3.functions.Function

/** The ids of the stored credentials (their id_credential values), as strings. */
class LockOptionMapper : Function<List<Credential>, List<String>> {
    override fun apply(credentials: List<Credential>): List<String> = credentials.map { it.idCredential.toString() }

    companion object {
        @JvmField
        val instance = LockOptionMapper()
    }
}
