package app.balance

import appcomponent.AppComponent
import app.wallet6.CacheInjector2
import balancedi.BalancePresenterArgs
import io.noone.androidwallet.App
import app.render.DefaultRenderer

class BalancePresenterFactory(
  private val fragment: BalanceDialogFragment,
  private val assetId: String?,
) : () -> CacheInjector2? {

  override fun invoke(): CacheInjector2? {
    // Returns null without building anything when the fragment has no component.
    val component = App.componentFor(fragment) ?: return null
    val handler = component.taskHandler()
    // Throws on null. The dialog never passes null, because both newInstance and initPresenter
    // fall back to a default id.
    val id = assetId!!
    return CacheInjector2().apply {
      cacheProvider =
          dagger.internal.DoubleCheck.provider(
              BalancePresenterArgs(
                  errorToMessage = DefaultRenderer(),
                  assetId = dagger.internal.InstanceFactory.create(id),
                  nodeConnector = (handler.payload as AppComponent).nodeConnectorProvider,
                  resources = (handler.payload as AppComponent).resourcesProvider,
                  walletController = (handler.payload as AppComponent).walletControllerProvider,
              )
          )
    }
  }
}
