/*
 * Builds the balance presenter's injector when invoked. It wraps BalancePresenterArgs, made from
 * the app component's providers and this asset id, in a DoubleCheck provider stored on a new
 * CacheInjector2.
 */
package app.balance

import app.wallet6.CacheInjector2
import balancedi.BalancePresenterArgs
import io.noone.androidwallet.App

class BalancePresenterFactory(
  private val fragment: BalanceDialogFragment,
  private val assetId: String?,
) : () -> CacheInjector2? {

  override fun invoke(): CacheInjector2? {
    val component = App.appComponent
    // Throws NullPointerException on a null id; the dialog always passes at least "FF".
    val id = assetId!!
    return CacheInjector2().apply {
      // DoubleCheck builds the args once on first get and then returns that same instance.
      cacheProvider =
          dagger.internal.DoubleCheck.provider(
              BalancePresenterArgs(
                  assetId = dagger.internal.InstanceFactory.create(id),
                  resources = component.resourcesRepositoryProvider,
                  walletController = component.walletControllerProvider,
              )
          )
    }
  }
}
