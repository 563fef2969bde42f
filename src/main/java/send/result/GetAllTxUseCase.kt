package send.result

import app.wallet.error.WalletException

/** The outcome of checking a send before it is built: valid, or the problems found. */
sealed class GetAllTxUseCase {
    object Valid : GetAllTxUseCase()

    data class Failure(val exceptions: List<WalletException>) : GetAllTxUseCase()
}
