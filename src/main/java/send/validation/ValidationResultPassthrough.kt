/*
 * Maps the daily-limit Boolean to a result: true keeps the given result, while false replaces it
 * with a Failure holding only CancelledException.
 */
package send.validation

import app.wallet.error.WalletException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import send.result.GetAllTxUseCase

class ValidationResultPassthrough(
    private val getAllTxUseCase: GetAllTxUseCase,
) : Function<Boolean, Single<GetAllTxUseCase>> {

    override fun apply(isWithinLimit: Boolean): Single<GetAllTxUseCase> = if (isWithinLimit) {
        Single.just(getAllTxUseCase)
    } else {
        Single.just(GetAllTxUseCase.Failure(listOf(WalletException.CancelledException)))
    }
}
