package confirm

import io.reactivex.rxjava3.core.Single
import status.ExchangeStatus

/** Asks where the exchange [exchangeId] stands once its approval is sent. */
interface ConfirmUseCase {
    fun execute(exchangeId: String): Single<ExchangeStatus>
}
