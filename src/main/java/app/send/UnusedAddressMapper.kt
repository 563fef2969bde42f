/*
 * Finds the first address with no transactions in each chain and stores both indices for the
 * network. It then emits the same Addresses through AddressesSupplier. For example, external
 * transaction lists of [non-empty, empty, empty] store index 1.
 */
package app.send

import account.Account
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class UnusedAddressMapper(
    private val useCase: WalletInfoUseCase,
    private val networkConfig: Account
) : Function<WalletInfoUseCase.Addresses, Single<WalletInfoUseCase.Addresses>> {
    override fun apply(wallet: WalletInfoUseCase.Addresses): Single<WalletInfoUseCase.Addresses> {
        val externalFresh = wallet.externalAddresses.indexOfFirst { it.transactions.isEmpty() }
        val internalFresh = wallet.internalAddresses.indexOfFirst { it.transactions.isEmpty() }

        // If either chain has no fresh address, the function throws, which the calling Rx operator
        // reports as an error.
        if (externalFresh == -1 || internalFresh == -1)
            throw Exception()

        val storage = useCase.storage
        val network = networkConfig.networkConfig
        val externalAddress = storage.saveExternalIndex(externalFresh, network)
        val internalAddress =
            storage.saveInternalIndex(internalFresh, network)
        // The external index is saved before the internal one, and the Single emits only after
        // both writes complete.
        return externalAddress.andThen(internalAddress).toSingle(AddressesSupplier(wallet))

    }
}
