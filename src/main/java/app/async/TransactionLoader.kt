/*
 * RxJava step that returns a transaction as it is, via TransactionCallable, when it has both
 * addresses and a nonzero amount. Otherwise it zips the wallet, the fetched and mapped network
 * transaction and the wallet's in and out chains into TransactionViewFactory. The filled
 * transaction then goes through TransactionFunction.
 */
package app.async

import app.doge.TransactionResponseMapper
import app.rx.SingleUtils
import app.transactions.TransactionFunction
import com.example.dogecoin.domain.entity.DogeTransaction
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.math.BigInteger

internal class TransactionLoader(private val dependencies: TransactionDependencies) :
    Function<DogeTransaction, Single<DogeTransaction>> {

    override fun apply(it: DogeTransaction): Single<DogeTransaction> {
        // Incomplete transactions are enriched from the network before use
        return if (it.fromAddress.isEmpty() || it.toAddress.isEmpty() || it.amount == BigInteger.ZERO) {
            val gateway = dependencies.dogeGateway
            Single.zip(
                gateway.observeWallet(it.walletKey).firstOrError(),
                SingleUtils.wrap(gateway.api.getTransaction(it.hash).map(TransactionResponseMapper(gateway))),
                gateway.getInChain(it.walletKey),
                gateway.getOutChain(it.walletKey),
                TransactionViewFactory(it)
            ).flatMap(TransactionFunction(dependencies, 2))
        } else {
            Single.fromCallable(TransactionCallable(it, 0))
        }
    }
}
