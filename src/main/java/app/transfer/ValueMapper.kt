/*
 * Chooses one of five conversions by kind. These are the lovelace quantity of an output, a
 * registration step that puts BigIntegerSerializer on the BigInteger class in a provider map, a
 * Float cast, a type descriptor's string form and a list item's value. WalletTransactionMapper
 * uses kind 0 to sum its own outputs.
 */
package app.transfer

import app.list.ListItem
import app.stake.StakeState.BalanceModels.AccountBalanceD
import serialization.BigIntegerSerializer
import types.TypeDescriptor
import java.math.BigInteger

class ValueMapper(val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                // Lovelace quantity held by a transaction output
                val output = o as AccountBalanceD
                val lovelaceAsset = output.assets.firstOrNull { it.unit == "lovelace" }
                // Returning zero when there is no lovelace entry keeps every result non-null for
                // the sums in WalletTransactionMapper.
                if (lovelaceAsset != null) lovelaceAsset.quantity else BigInteger.ZERO
            }

            1 -> {
                val sf = o as Np.e_2
                val moduleBuilder = Pp.d_2()
                val kClass = BigInteger::class
                val provider = Pp.a_2.a_3(BigIntegerSerializer)
                val providers = moduleBuilder.a
                val previous = providers[kClass]
                // Registering the same provider again passes. Only a different provider already
                // stored for BigInteger raises the error, and in that case the map stays
                // unchanged.
                if (previous != null && previous != provider) {
                    throw Pp.c_2("Contextual serializer or serializer provider for $kClass already registered in this module")
                }
                providers[kClass] = provider
                sf.p = Pp.b_2(moduleBuilder.a, moduleBuilder.b, moduleBuilder.c, moduleBuilder.d, moduleBuilder.e)
                sf.c = true
                sf.b = false
                sf.a = true
                Unit
            }

            2 -> {
                o as Float
                Unit
            }

            3 -> {
                val descriptor = o as TypeDescriptor
                descriptor.typeAsString
            }

            else -> {
                val item = o as ListItem
                item.value
            }
        }
    }
}
