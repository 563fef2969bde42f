package resources

import app.wallet.tron.Account
import app.wallet6.ResourcesInjector
import io.noone.androidwallet.App
import tron.TronWalletArgs

/**
 * Makes the injector of [fragment]: the Tron wallet its "args_wallet" argument names, as the wallets
 * repository holds it now.
 */
class ResourcesInjectorFactory(private val fragment: ResourcesFragment) : () -> ResourcesInjector {

    override fun invoke(): ResourcesInjector {
        @Suppress("DEPRECATION")
        val args = fragment.requireArguments().getParcelable<TronWalletArgs>("args_wallet")!!
        val component = App.appComponent
        val account = component.walletRepositoryProvider.get().observeWallets().blockingFirst()
            .first { it.id == args.walletId } as Account
        return ResourcesInjector(component, account)
    }
}
