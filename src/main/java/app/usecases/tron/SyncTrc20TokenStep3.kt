/*
 * Asks the gateway to sync the token, passing the current wall-clock time in milliseconds.
 */
package app.usecases.tron

import app.wallet.tron.Trc20Token

class SyncTrc20TokenStep3(
    private val useCase: SyncTrc20TokenUseCase,
    private val token: Trc20Token
) {
    suspend operator fun invoke() {
        useCase.tronGateway.syncTrc20Token(token, System.currentTimeMillis())
    }
}
