/*
 * Continues an RxJava scan one page at a time. In mode 0 it checks a fetched address batch for 20
 * empty addresses in a row and, if there is no such run, zips the batch with the next batch from
 * buildAddressChain. In the other mode it asks UtxoRepository for the next page for as long as
 * pages come back non-empty. Each continuation recurses through another step, so the zipped stream
 * emits one combined result once the stop condition is met.
 */
package app.transfer

import cardano.StakeState
import combiners.ResultCombiner
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import keys.KeyChain
import utxo.UtxoRepository

class AddressChainStep(val owner: Any, val startIndex: Int, val index: Int, val argument: Any) :
    Function<Any, Observable<Any>> {

    /**
     * index selects the mode, and any value other than 0 takes the UTXO path.
     */
    override fun apply(response: Any): Observable<Any> = when(index) {
        0 -> {
            val addresses = response as List<*>
            val repository = owner as AddressRepository
            // Stop once 20 addresses in a row have no history.
            var emptyInRow = 0
            var gapReached = false
            for (address in addresses) {
                if ((address as StakeState).transactions.isEmpty()) {
                    if (++emptyInRow >= 20) {
                        gapReached = true
                        break
                    }
                } else {
                    emptyInRow = 0
                }
            }
            if (gapReached) {
                Observable.just<Any>(addresses)
            } else {
                // The next batch may zip further batches itself, so the merged list grows in index
                // order, with this batch first.
                Observable.zip(
                    Observable.just<Any>(addresses),
                    AddressRepository.buildAddressChain(repository, argument as KeyChain, startIndex + 20),
                    AddressListMerger
                )
            }
        }
        else -> {
            val utxoResponse = response as List<*>
            if(utxoResponse.isNotEmpty()) {
                Observable.zip(
                    Observable.just<Any>(utxoResponse),
                    (owner as UtxoRepository).loadUtxos(startIndex + 1, argument as ArrayList<*>),
                    ResultCombiner(2)
                )
            } else {
                Observable.just<Any>(utxoResponse)
            }
        }
    }
}
