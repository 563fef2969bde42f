package app.mnemonic

import app.wallet2.Web3EventBus
import app.walletconnect.ui.WalletConnectFragment
import app.walletconnect.ui.WalletConnectSessionsViewModel
import io.noone.androidwallet.App
import repositories.CredentialsRepository

/**
 * The WalletConnect sessions screen's dependencies: the app's credentials and its WalletConnect
 * event bus, from the app graph.
 */
class SessionComponent(
    private val credentialsRepository: CredentialsRepository,
    private val web3EventBus: Web3EventBus,
) {
    /** Gives the screen a new sessions presenter. */
    fun inject(fragment: WalletConnectFragment) {
        fragment.pm = WalletConnectSessionsViewModel(credentialsRepository, web3EventBus)
    }

    companion object {
        @JvmStatic
        fun create(): SessionComponent =
            SessionComponent(
                App.appComponent.credentialsRepositoryProvider.get(),
                App.appComponent.eventBusProvider.get()
            )
    }
}
