package factories

import app.alerts.LockOption
import app.alerts.data.CredentialGateway
import relay.ValueRelay

/**
 * Builds a relay for [target], the one [kind] names. Kind 2: the credential gateway's lock-option
 * relay, seeded with the option whose id the "lock_option" preference keeps (id 2 when none is
 * stored; a stored id no option has makes the !! throw).
 */
class SummariesRelayFactory(private val target: Any, private val kind: Int) : () -> ValueRelay<Any> {
    override fun invoke(): ValueRelay<Any> = when (kind) {
        2 -> {
            val savedLock = (target as CredentialGateway).sharedPreferences.getInt("lock_option", 2)
            ValueRelay.withDefault<Any>(LockOption.byId[savedLock]!!)
        }
        else -> throw IllegalArgumentException("No relay of kind $kind")
    }
}
