/*
 * Two unrelated callbacks share this one function object, and the kind passed to the constructor
 * picks which one runs. With kind 0 it hands a result list to the market fragment's list adapter,
 * paired with a click handler built from the view model. With any other kind it turns each
 * transaction in extra into an Entry stamped with the incoming index and returns whatever the
 * holder's store gives back from saving them.
 */
package app.market

import app.send.SendHolder
import app.ui.list.GenericListAdapter
import app.utxo.Transaction
import app.utxo.entity.Entry
import java.util.ArrayList

class ListUpdateHandler(val kind: Int, val target: Any, val extra: Any) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val result = p1 as List<Any>
                val fragment = target as MarketFragment
                val listAdapter = fragment.adapterLazy.value as GenericListAdapter<Any>

                val vm = extra as MarketViewModel

                // The adapter comes from the fragment's lazy holder, so reading value here creates
                // it if nothing has used it yet.
                listAdapter.submitList(result, ClickHandler(vm, 0))
                return Unit
            }
            else -> {
                val index = p1 as Int
                val holder = target as SendHolder
                val dVar = holder.store
                val transactions = extra as List<Transaction>
                // The capacity is set to the transaction count because exactly one Entry is made
                // per transaction.
                val result = ArrayList<Entry>(transactions.size)
                for (txn in transactions) {
                    // Every entry gets the same index and the fixed "P2PKH" type string, while all
                    // other fields come from the transaction.
                    val entry = Entry(
                        txn.txId,
                        index,
                        "P2PKH",
                        txn.amount,
                        txn.outputIndex,
                        txn.address,
                        txn.script,
                        txn.fee,
                        txn.balance,
                        txn.network.code,
                        txn.path
                    )
                    result.add(entry)
                }
                return dVar.save(result)
            }
        }
    }
}
