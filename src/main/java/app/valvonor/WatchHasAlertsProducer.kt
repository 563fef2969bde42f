package app.valvonor

import kotlinx.coroutines.channels.ProducerScope

class WatchHasAlertsProducer(
    val owner: ValvoNorParamsWatcherUseCase,
) {
    /**
     * Collects observeStatus with false on the owner's price alerts gateway and sends whether it
     * holds a non-empty list of alerts.
     */
    suspend fun ProducerScope<Boolean>.invoke() {
        owner.priceAlertsGateway.observeStatus(false).collect { status ->
            send(status is app.flow.DataState.Data<*> && (status.value as List<*>).isNotEmpty())
        }
    }
}
