/*
 * Dagger Factory that builds a new object on every get() call from two injected providers; which
 * constructor is used fixes variant. For variant 0 the first provider must supply a
 * WalletAddressesInteractor and the second a ResourcesRepository. For variant 1 the second is an
 * InstanceFactory holding an AlertScreenSource and the first supplies Analytics. get() never reads
 * the stored module, and a provider of the wrong type fails with ClassCastException.
 */
package module

import addresses.AddressItemsFactory
import alerts.AlertScreenSource
import alertscreen.AlertScreenViewModel
import metrics.Analytics
import domain.WalletAddressesInteractor
import dagger.internal.Factory
import factories.InstanceFactory
import javax.inject.Provider
import resources.ResourcesRepository

// Variant 0 builds an AddressItemsFactory, variant 1 an AlertScreenViewModel.
class ProviderFactory : Factory<Any> {
    @JvmField val variant: Int
    @JvmField val module: Any
    @JvmField val secondProvider: Provider<*>
    @JvmField val firstProvider: Provider<*>

    /**
     * An InstanceFactory in the second position selects this constructor; its third argument, not
     * its second, becomes firstProvider.
     */
    constructor(module: CoinHelpers, instanceFactory: InstanceFactory<*>, firstProvider: Provider<*>) {
        variant = 1
        this.module = module
        secondProvider = instanceFactory
        this.firstProvider = firstProvider
    }

    constructor(module: CoinHelpers, firstProvider: Provider<*>, secondProvider: Provider<*>) {
        variant = 0
        this.module = module
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
    }

    /**
     * Any variant other than 0 takes the else branch, though the constructors only ever set 0 or
     * 1.
     */
    override fun get(): Any = when (variant) {
        0 -> {
            val walletAddressesInteractor = firstProvider.get() as WalletAddressesInteractor
            val resourcesRepository = secondProvider.get() as ResourcesRepository
            AddressItemsFactory(resourcesRepository, walletAddressesInteractor)
        }
        else -> {
            // The cast relies on the variant-1 constructor having stored an InstanceFactory here;
            // the source is read from instance rather than through get().
            val alertScreenSource = (secondProvider as InstanceFactory<*>).instance as AlertScreenSource
            val analytics = firstProvider.get() as Analytics
            AlertScreenViewModel(analytics, alertScreenSource)
        }
    }
}
