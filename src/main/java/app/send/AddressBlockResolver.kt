/*
 * Turns a loaded WalletInfo into a Completable that stores its address data and then its balance.
 * The address strings from both chains go, with the sync flag, block height and account, into an
 * IndexedAddressTransformer. That transformer is run as the source of the chain.
 */
package app.send

import account.Account
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class AddressBlockResolver(
    private val walletRepository: WalletInfoUseCase,
    private val assetsService: Account
) : Function<WalletInfoUseCase.WalletInfo, Completable> {
    override fun apply(wallet: WalletInfoUseCase.WalletInfo): Completable {
        val latestBlockHeight = wallet.blockHeight
        val fResponses = wallet.addresses.externalAddresses.map { it.address }
        val iResponses = wallet.addresses.internalAddresses.map { it.address }
        val indexedAddressProvider = IndexedAddressTransformer(
            fResponses,
            iResponses,
            wallet.addressSynchronized,
            latestBlockHeight,
            assetsService
        )

        // fromCallable defers the transformer until subscription. A failure there or in
        // saveAddresses fails the whole Completable. A failure in saveBalance is swallowed by
        // onErrorComplete, so the balance write runs only after the addresses are saved and cannot
        // fail the result.
        return Single.fromCallable(indexedAddressProvider)
            .flatMapCompletable { walletRepository.saveAddresses(it) }
            .andThen(
                walletRepository.storage.saveBalance(
                    wallet.balance,
                    assetsService.networkConfig
                ).onErrorComplete()
            )
    }
}
