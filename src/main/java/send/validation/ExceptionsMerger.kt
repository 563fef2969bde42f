/*
 * Combines a stage's new exceptions with the previous result, giving Valid only if the list is
 * empty and the previous result was Valid.
 */
package send.validation

import app.wallet.error.WalletException
import io.reactivex.rxjava3.functions.Function
import send.result.GetAllTxUseCase

class ExceptionsMerger(
    private val previousResult: GetAllTxUseCase,
) : Function<MutableList<WalletException>, GetAllTxUseCase> {

    override fun apply(t: MutableList<WalletException>): GetAllTxUseCase {
        val blockchainAll = when {
            t.isEmpty() && previousResult is GetAllTxUseCase.Valid -> GetAllTxUseCase.Valid

            else -> {
                val result = previousResult as? GetAllTxUseCase.Failure
                result?.let {
                    // The incoming list itself is extended and wrapped, so new exceptions come
                    // first and the previous Failure's follow.
                    t.addAll(it.exceptions)
                }
                GetAllTxUseCase.Failure(t)
            }
        }
        return blockchainAll
    }
}
