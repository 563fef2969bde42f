/*
 * Combines two values according to kind. Kind 0 turns two transaction lists into an AddressSplit
 * of used addresses, and any other kind resolves a pair of strings through ConfigStore.
 * invokeCallback forwards a single value to a ResultCallback target.
 */
package app.transfer

import callbacks2.ResultCallback
import app.wallet9.ConfigStore
import app.cardano.model.TransactionInfo
import func.ThrowingBiFunction

internal class PairCombiner2(private val target: Any, private val kind: Int) :
    ThrowingBiFunction<Any?, Any?, Any?> {

    // Passes the value straight on to the wrapped callback.
    fun invokeCallback(value: Any?) {
        (target as ResultCallback).invoke(value)
    }

    override fun apply(t: Any?, u: Any?): Any? = when (kind) {
        // Each list is filtered on its own, and the first argument fills the first slot of the
        // split.
        0 -> (target as AddressRepository).run {
            AddressRepository.AddressSplit(
                selectUsedAddresses(t as List<TransactionInfo>),
                selectUsedAddresses(u as List<TransactionInfo>)
            )
        }
        else -> (target as ConfigStore).resolve(
            t as String,
            u as String
        )
    }

}
