/*
 * A callback that casts its untyped target differently for each role. As a four-argument function
 * it treats the target as a NetworkHolder and prepares a transfer. As a resolver it treats it as a
 * Session. As an error handler, the position selects TransferData or BuyProvidersModel. A target
 * that does not fit the role throws ClassCastException.
 */
package app.wallet3

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.buy.providers.BuyProvidersModel
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function4
import wallet.paper.NetworkHolder
import result.OperationResult
import session.Session
import transfer.TransferData
import wallet.Wallet
import java.math.BigDecimal

class SendTransferHelper(
        private val target: Any, private val position: Int
) : Function<Throwable, Any>,
        Function4<Wallet, BigDecimal, String, String, Any>,
        CallbackToFutureAdapter.Resolver<Void> {

    override fun apply(wallet: Wallet, amount: BigDecimal, address: String, memo: String): Any =
            (target as NetworkHolder)
                    .transferPreparer
                    .prepareTransfer(wallet, address, memo, amount)

    override fun attachCompleter(
            completer: CallbackToFutureAdapter.Completer<Void>
    ): Any {
        val session = target as Session
        // Under the session lock only one completer may be registered; a second one throws
        // IllegalStateException. The returned string serves as the future's debug label.
        return synchronized(session.lock) {
            check(session.releaseCompleter == null) { "Release completer expected to be null" }
            session.releaseCompleter = completer

            "Release[session=$session]"
        }
    }

    override fun apply(t: Throwable): Any =
            when (position) {
                0 -> OperationResult.Success(
                        target as TransferData
                )
                else -> (target as BuyProvidersModel)
                        .errorHandler
                        .errorSink
                        .report(t)
                        .let { "" }
            }
}
