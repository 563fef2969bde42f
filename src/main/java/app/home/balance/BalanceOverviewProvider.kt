/*
 * Builds a new WalletSelectViewModel on every get call. It first pulls one instance from each of
 * the four injected providers and then passes them to the constructor. The view model is not
 * cached, so each call yields a separate object.
 */
package app.home.balance

import app.send.GetAssetsUseCase
import app.mnemonic.AppModule
import domain.EditBalanceAlertInteractor
import dagger.internal.Factory
import app.di.providers3.ProfileDaoProvider
import javax.inject.Provider
import ui.inbox.ResourcesHolder
import app.wallet.ui2.WalletSelectViewModel
import app.wallet10.GetAllWalletsUseCase

class BalanceOverviewProvider(
    val module: AppModule,
    val editBalanceAlertInteractorProvider: Provider<EditBalanceAlertInteractor>,
    val getAllWalletsUseCaseProvider: Factory<GetAllWalletsUseCase>,
    val getAssetsUseCaseProvider: Factory<GetAssetsUseCase>,
    val appSettingsProvider: ProfileDaoProvider
) : Factory<WalletSelectViewModel> {

    override fun get(): WalletSelectViewModel {
        val editBalanceAlertInteractor = editBalanceAlertInteractorProvider.get()
        val getAllWalletsUseCase = getAllWalletsUseCaseProvider.get()
        val getAssetsUseCase = getAssetsUseCaseProvider.get()
        // The object from appSettingsProvider is cast to ResourcesHolder, which throws
        // ClassCastException if the provider returns some other type.
        val resourcesHolder = appSettingsProvider.get() as ResourcesHolder
        // The constructor takes the assets use case before the wallets use case, which is the
        // reverse of the order they are fetched in.
        return WalletSelectViewModel(
            editBalanceAlertInteractor,
            getAssetsUseCase,
            getAllWalletsUseCase,
            resourcesHolder
        )
    }
}
