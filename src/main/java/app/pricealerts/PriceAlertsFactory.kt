/*
 * A Dagger Factory that builds a new PriceAlertsManager on every get call. Each call first
 * resolves the sync repository and the push token use case from their providers.
 */
package app.pricealerts

import app.domain.PriceAlertsManager
import dagger.internal.Factory
import javax.inject.Provider
import app.render.DefaultRenderer
import app.repository2.SyncRepository
import contactsync.SendPushTokenUseCase

class PriceAlertsFactory(
    val container: DefaultRenderer,
    val priceAlertsGatewayProvider: Provider<SyncRepository>,
    val sendPushTokenUseCaseProvider: Factory<SendPushTokenUseCase>
) : Factory<PriceAlertsManager> {
    override fun get(): PriceAlertsManager {
        // These locals shadow the fields of the same name but hold the resolved instances rather
        // than the providers.
        val priceAlertsGatewayProvider = priceAlertsGatewayProvider.get()
        val sendPushTokenUseCaseProvider = sendPushTokenUseCaseProvider.get()
        return PriceAlertsManager(priceAlertsGatewayProvider, sendPushTokenUseCaseProvider)
    }
}
