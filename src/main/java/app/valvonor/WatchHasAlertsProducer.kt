package app.valvonor

import kotlinx.coroutines.channels.ProducerScope

class WatchHasAlertsProducer(
    val owner: ValvoNorParamsWatcherUseCase,
) {
    /**
     * Calls observeStatus with false on the owner's price alerts gateway.
     */
    suspend fun ProducerScope<Boolean>.invoke() {
        owner.priceAlertsGateway.observeStatus(false)
    }
}
