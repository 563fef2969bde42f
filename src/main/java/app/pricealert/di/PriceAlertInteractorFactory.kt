/*
 * Supplies a new PriceAlertInteractor on every get() call by first resolving the gateway, asset
 * and alert from their providers. The result is typed as Any, so callers must cast it.
 */
package app.pricealert.di

import assets.Asset
import app.core.PriceAlert
import app.gateways.PriceAlertsGateway
import app.interactors.PriceAlertInteractor
import app.pricealert.module.PriceAlertModule
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import javax.inject.Provider

public class PriceAlertInteractorFactory(
  @JvmField public val module: PriceAlertModule,
  @JvmField public val priceAlertsGateway: Provider<PriceAlertsGateway>,
  @JvmField public val assetProvider: InstanceFactory<Asset>,
  @JvmField public val alertProvider: InstanceFactory<PriceAlert>,
) : Factory<Any> {
  public override fun get(): Any {
    val gateway = priceAlertsGateway.get()
    val asset = assetProvider.get()
    val alert = alertProvider.get()
    // The constructor takes the alert before the asset, which is the reverse of the order they are
    // fetched in above.
    return PriceAlertInteractor(gateway, alert, asset)
  }
}
