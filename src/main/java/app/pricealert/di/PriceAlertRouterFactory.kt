/*
 * Builds the presenter for a price alert screen. get() resolves every dependency from its provider
 * or factory, then picks a create presenter or an edit presenter by the ordinal of the injected
 * ScreenType. Several factories return untyped values, and these are cast to concrete types before
 * use, so a factory that supplies another type fails here with a ClassCastException. Both
 * presenters are typed as PriceAlertBase, and the chosen one is returned as Any.
 */
package app.pricealert.di

import app.analytics.PriceAlertAnalytics
import app.core.PermissionChecker
import device.DeviceGateway
import app.di.factories.NotificationItemMapperFactory
import app.di.factories.PriceFormatterFactory
import app.di.factories.PriceGatewayHolderFactory
import app.di.providers.InboxModelFactoryProvider
import app.errors.ErrorHandler
import app.fiat.FiatCurrencyGateway
import app.formatting.PriceFormatter
import app.interactors.PriceAlertInteractor
import app.notifications.SystemMessageNotifier
import app.price.di.PriceGatewayHolder
import ui.inbox.InboxModelFactory
import ui.inbox.NotificationItemMapper
import app.pricealert.model.AlertSource
import app.pricealert.model.ScreenType
import app.pricealert.module.PriceAlertModule
import app.alerts.edit.AlertCreatePresenter
import app.alerts.edit.AlertEditPresenter
import app.alerts.edit.PriceAlertBase
import app.pricealert.routing.PriceAlertRouter
import resources.ResourcesRepository
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import javax.inject.Provider

public class PriceAlertRouterFactory(
  @JvmField public val module: PriceAlertModule,
  @JvmField public val analytics: Provider<PriceAlertAnalytics>,
  @JvmField public val router: Provider<PriceAlertRouter>,
  @JvmField public val screenTypeProvider: InstanceFactory<ScreenType>,
  @JvmField public val fiatCurrencyProvider: Provider<FiatCurrencyGateway>,
  @JvmField public val priceGatewayHolderProvider: PriceGatewayHolderFactory,
  @JvmField public val priceAlertInteractorProvider: Factory<PriceAlertInteractor>,
  @JvmField public val notificationItemMapperProvider: NotificationItemMapperFactory,
  @JvmField public val inboxModelFactoryProvider: InboxModelFactoryProvider,
  @JvmField public val deviceGatewayProvider: Provider<DeviceGateway>,
  @JvmField public val priceFormatterProvider: PriceFormatterFactory,
  @JvmField public val errorHandlerProvider: Provider<ErrorHandler>,
  @JvmField public val systemMessageProvider: Provider<SystemMessageNotifier>,
  @JvmField public val resourcesProvider: Provider<ResourcesRepository>,
  @JvmField public val permissionCheckerProvider: Factory<PermissionChecker>,
  @JvmField public val sourceProvider: InstanceFactory<AlertSource>,
) : Factory<Any> {
  /**
   * All fifteen dependencies are fetched before the branch, so every provider is called even when
   * the edit presenter, which takes no FiatCurrencyGateway, is chosen. A provider that throws
   * therefore aborts both paths.
   */
  public override fun get(): Any {
    val priceAlertAnalytics = analytics.get()
    val priceAlertRouter = router.get()
    val screenType = screenTypeProvider.get()
    val fiatCurrencyGateway = fiatCurrencyProvider.get()
    val priceGatewayHolder = priceGatewayHolderProvider.get() as PriceGatewayHolder
    val priceAlertInteractor = priceAlertInteractorProvider.get()
    val notificationItemMapper = notificationItemMapperProvider.get() as NotificationItemMapper
    val inboxModelFactory = inboxModelFactoryProvider.get() as InboxModelFactory
    val deviceGateway = deviceGatewayProvider.get()
    val priceFormatter = priceFormatterProvider.get() as PriceFormatter
    val errorHandler = errorHandlerProvider.get()
    val systemMessageNotifier = systemMessageProvider.get()
    val resourcesRepository = resourcesProvider.get()
    val permissionChecker = permissionCheckerProvider.get()
    val source = sourceProvider.get()
    // The screen type decides which presenter is built
    val presenter: PriceAlertBase = when (screenType.ordinal) {
      // Ordinal 0 is the first constant declared in ScreenType, so reordering or inserting
      // constants in that enum changes which presenter this branch builds. Only the create
      // presenter receives the fiat currency gateway.
      0 -> AlertCreatePresenter(priceAlertAnalytics, priceAlertRouter, fiatCurrencyGateway,
          priceGatewayHolder, priceAlertInteractor, notificationItemMapper, inboxModelFactory,
          deviceGateway, priceFormatter, errorHandler, systemMessageNotifier, resourcesRepository,
          permissionChecker, source)
      // The edit presenter takes the same objects minus the fiat gateway, in a different
      // positional order, so its arguments must be matched against its own constructor rather than
      // copied from the create branch.
      1 -> AlertEditPresenter(priceAlertAnalytics, priceAlertRouter, priceAlertInteractor,
          inboxModelFactory, deviceGateway, priceFormatter, notificationItemMapper,
          priceGatewayHolder, systemMessageNotifier, errorHandler, resourcesRepository,
          permissionChecker, source)
      else -> throw NoWhenBranchMatchedException()
    }
    // Any ordinal above 1 has already thrown NoWhenBranchMatchedException, so only one of the two
    // presenters can reach this return.
    return presenter
  }
}
