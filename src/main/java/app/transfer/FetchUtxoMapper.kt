/*
 * Rx step that casts the emitted list to SendTransaction entries and returns the client's
 * saveTransactions result, which BuildSendFlow consumes through flatMapCompletable.
 */
package app.transfer

import com.example.cardano.domain.entity.SendTransaction
import io.reactivex.rxjava3.functions.Function

class FetchUtxoMapper(val source: AddressSource) : Function<Any?, Any?> {
    override fun apply(value: Any?): Any? {
        val transactions = value as List<SendTransaction>
        return source.client.saveTransactions(transactions)
    }

}
