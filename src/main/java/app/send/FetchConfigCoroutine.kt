/*
 * Runs one configuration fetch and reports progress through the use case's shared state: Loading
 * first, then Data or Error. It reads the user id, fee config and wallets, fetches the config for
 * that user, builds its items, stores its flags, then applies it.
 */
package app.send

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.DataState

class FetchConfigCoroutine(private val useCase: FetchConfigUseCase) {
    suspend fun run() = try {
        useCase.state.update(DataState.Loading())
        val userId = useCase.userIdUseCase.credentialGateway.getUserId()
        // Fee calculation and item building run on Default, and applying runs on IO. The other
        // steps run on the caller's dispatcher.
        val appConfig = withContext(Dispatchers.Default) { useCase.feeCalculator.calculateFees() }
        val allWallets = useCase.getAllWalletsUseCase.getAllWallets()
        val config = (useCase.configGateway.confirmPayment(userId = userId))
        withContext(Dispatchers.Default) { buildConfigItems(config.items, allWallets, appConfig, useCase) }
        config.flags.let { flags ->
            with(useCase.flagStore) {
                setVisible(flags.visible)
                setLocked(flags.locked)
                setEnabled(flags.enabled)
            }
        }
        withContext(Dispatchers.IO) { applyConfig(useCase, config) }
        // An Exception from any step above skips this line and publishes Error instead.
        useCase.state.update(DataState.Data(Unit))
    } catch (e: Exception){
        useCase.state.update(DataState.Error(e))
    }

}
