/*
 * Dagger Factory that builds a LogoutPresenter from a session repository and three dependencies
 * resolved through Providers.
 */
package app.wallet.di

import app.auth.google.GoogleAuthenticationGateway
import datastore.DataStoreGateway
import app.di.modules.LogoutModule
import logout.LogoutPresenter
import app.push.DeletePushTokenUseCase
import app.session.SessionRepository
import app.session.SessionRepositoryFactory
import dagger.internal.Factory
import javax.inject.Provider

class WalletViewModelFactory(
    val module: LogoutModule,
    val sessionRepositoryFactory: SessionRepositoryFactory,
    val deletePushTokenUseCase: Provider<DeletePushTokenUseCase>,
    val dataStoreGateway: Provider<DataStoreGateway>,
    val googleAuthenticationGateway: Provider<GoogleAuthenticationGateway>
) : Factory<LogoutPresenter> {

    /**
     * Every call builds a new presenter and asks each Provider afresh. The cast throws
     * ClassCastException if the factory's get() returns anything other than a SessionRepository.
     */
    override fun get(): LogoutPresenter {
        return LogoutPresenter(
            (sessionRepositoryFactory.get() as SessionRepository),
            deletePushTokenUseCase.get(),
            dataStoreGateway.get(),
            googleAuthenticationGateway.get()
        )
    }
}
