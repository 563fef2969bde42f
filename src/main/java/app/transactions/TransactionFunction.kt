package app.transactions

import app.async.TransactionDependencies
import com.example.dogecoin.domain.entity.DogeTransaction
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * A step of loading a Dogecoin transaction of the history (on [dependencies]); [kind] 2 ends the
 * loading: the transaction, now filled in, goes on as it is.
 */
internal class TransactionFunction(val dependencies: TransactionDependencies, val kind: Int) :
    Function<DogeTransaction, Single<DogeTransaction>> {

    override fun apply(transaction: DogeTransaction): Single<DogeTransaction> = when (kind) {
        2 -> Single.just(transaction)
        else -> throw IllegalArgumentException("No transaction step of kind $kind")
    }
}
