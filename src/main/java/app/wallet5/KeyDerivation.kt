/*
 * Binds the captured values to one of two operations chosen by variant: variant 1 ignores its
 * argument and returns an Rx Single that syncs the captured token, and any other variant derives
 * keys from the seed it is given.
 */
package app.wallet5

import addresses.AddressType
import app.alerts.data.SeedKeyDeriver
import app.wallet9.SolanaToken
import base.IllegalBranchException
import func.ThrowingFunction
import kotlinx.coroutines.rx3.rxSingle
import solana.wallet.SolanaTokenSyncer

class KeyDerivation(
    @JvmField val variant: Int,
    @JvmField val primary: Any,
    @JvmField val secondary: Any
) : ThrowingFunction<Any?, Any?> {

    // The variant selects which operation is bound to the captured values.
    @Throws(Throwable::class)
    override fun apply(p: Any?): Any? = when (variant) {
        1 -> {
            val syncer = primary as SolanaTokenSyncer
            val token = secondary as SolanaToken
            rxSingle { syncer.sync(token) }
        }

        else -> {
            val seed = p as ByteArray
            val ordinal = (primary as AddressType).ordinal
            val deriver = secondary as SeedKeyDeriver
            // Only ordinals 0 and 1 have a derivation path, so any other address type throws
            // IllegalBranchException.
            when (ordinal) {
                0 -> SeedKeyDeriver.derive(deriver, seed, "44'/0'/0'", true)
                1 -> SeedKeyDeriver.derive(deriver, seed, "84'/0'/0'", true)
                else -> throw IllegalBranchException(0)
            }
        }
    }
}
