/*
 * Turns each transaction into an address built from its id. Each address gets the sum, over all
 * balance sets, of the asset amount whose id matches that id string, picked out by
 * DispatchFunction kind 0. An empty input returns Observables.empty, and otherwise a
 * ListObservable.
 */
package app.transfer

import app.cardano.model.AssetBalances
import app.cardano.model.TransactionInfo
import app.rx.Observables
import app.rx.ListObservable
import app.rx.combine.BigDecimalUtils
import func.ThrowingFunction

internal class TokenToAddresses(private val owner: AddressRepository, private val utxos: HashSet<AssetBalances>) : ThrowingFunction<Any?, Any?> {
    override fun apply(tokens: Any?): Any = (tokens as List<TransactionInfo>)
        .map {
            // This one string is both the address given to buildAddress and the asset id matched
            // in each balance set.
            val address = it.id.toString()
            owner.client.buildAddress(
                address, BigDecimalUtils.sumAmounts(
                    utxos,
                    DispatchFunction(address, 0)
                )
            )
        }
        .ifEmpty { return Observables.empty }
        .let { ListObservable(it) }
}
