package app.exchange2

import app.alerts.data.CredentialGateway
import entities.Credential
import io.reactivex.rxjava3.functions.Function

/**
 * Maps what a stream of [target] emits, the way [kind] names. Kind 6: the credential gateway's
 * stored credentials, each through its credential mapper.
 */
class ReactiveHandler(private val target: Any, private val kind: Int) : Function<List<Credential>, List<Any>> {
    override fun apply(input: List<Credential>): List<Any> = when (kind) {
        6 -> {
            val mapper = (target as CredentialGateway).credentialMapper
            input.map { mapper.map(it) }
        }
        else -> throw IllegalArgumentException("No mapping of kind $kind")
    }
}
