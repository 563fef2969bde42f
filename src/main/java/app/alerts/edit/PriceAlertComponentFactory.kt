package app.alerts.edit

import alerts.BackupBuilder
import alerts.BuilderType
import app.alerts.Alert
import app.alerts.AssetInfo2
import app.pricealert.di.BlockListener
import io.noone.androidwallet.App
import logging.AppLogger

/**
 * Builds the price-alert screen's component: the presenter of its mode ([screen]) for [asset] and,
 * when edited, [alert], opened from where the fragment's builder type says. The component hands the
 * presenter to the fragment in onBlock; App.blockListeners keeps it while the fragment lives.
 */
class PriceAlertComponentFactory(
    private val alert: Alert?,
    private val asset: AssetInfo2?,
    private val screen: BackupBuilder,
    private val fragment: PriceAlertFragment,
) : () -> BlockListener? {

    override fun invoke(): BlockListener? {
        val component = App.appComponent
        val builderType = BuilderType.entries[fragment.builderType]
        val gateway = component.priceAlertsGatewayProvider.get()
        val interactor = PriceAlertInteractor(gateway, component.fiatCurrencyGatewayProvider.get(), requireNotNull(asset), alert)
        val analytics = PriceAnalytics(component.analyticsTrackerProvider.get())
        val resources = component.resourcesRepositoryProvider.get()
        val device = component.deviceGatewayProvider.get()
        val preferences = component.preferencesProvider.get()
        val tracker = component.analyticsTrackerProvider.get()
        val presenter: PriceAlertBase = when (screen) {
            BackupBuilder.CREATE -> AlertCreatePresenter(
                analytics, gateway, interactor, resources, device, preferences, tracker, AppLogger.logger, builderType
            )
            BackupBuilder.EDIT -> AlertEditPresenter(
                analytics, gateway, interactor, resources, device, preferences, tracker, AppLogger.logger, builderType
            )
        }
        return BlockListener { it.alertPresenter = presenter }
    }
}
