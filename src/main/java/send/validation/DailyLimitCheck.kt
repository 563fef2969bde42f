/*
 * Asks the daily-limit use case about the amount only when everything so far is Valid and
 * includeDailyLimit is false. Any Failure, or a true flag, passes the result through unchanged,
 * and ValidationResultPassthrough turns the Boolean answer into a result.
 */
package send.validation

import wallet.Wallet
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import send.result.GetAllTxUseCase
import java.math.BigDecimal

class DailyLimitCheck(
    private val includeDailyLimit: Boolean,
    private val sendUseCase: SendFlowBuilder,
    private val selectedWallet: Wallet,
    private val amount: BigDecimal,
) : Function<GetAllTxUseCase, Single<GetAllTxUseCase>> {

    override fun apply(t: GetAllTxUseCase): Single<GetAllTxUseCase> = when {
        t is GetAllTxUseCase.Valid && !includeDailyLimit -> {
            sendUseCase.checkSendDailyLimitUseCase(
                selectedWallet,
                amount
            ).flatMap(ValidationResultPassthrough(t))
        }

        else -> Single.just(t)
    }
}
