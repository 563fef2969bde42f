package update

import status.ExchangeStatus

/** Takes a new status of the exchange being made into the exchange's state. */
interface ExchangeStateUpdateUseCase {
    fun execute(status: ExchangeStatus)
}
