package usecase

import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import model.ApproveData
import result.OperationResult

/** Sends the token approval an exchange needs: [amount] for the exchange [exchangeId]. */
interface ApproveExchangeUseCase {
    fun execute(exchangeId: String, amount: BigDecimal): Single<OperationResult<ApproveData>>
}
