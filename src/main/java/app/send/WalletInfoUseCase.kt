package app.send

import account.WalletAddressDetails
import io.reactivex.rxjava3.core.Single
import java.math.BigInteger

/**
 * Syncs a UTXO wallet: the addresses fetched for it ([Addresses]) become its [WalletInfo]
 * (transactions, balance, block height), which is kept through [storage].
 */
class WalletInfoUseCase(val storage: Storage) {

    /** Where the wallet's sync data are read from and kept. */
    interface Storage {
        /** The chain's current block height. */
        fun fetchBlockHeight(): Single<BigInteger>
    }

    /** The wallet's receive (external) and change (internal) addresses, in derivation order. */
    class Addresses(
        val externalAddresses: List<WalletAddressDetails>,
        val internalAddresses: List<WalletAddressDetails>
    )

    /**
     * What a sync found: the [addresses], the wallet's [transactions] (each once), the chain's
     * [blockHeight] at the sync (set once it is fetched) and the [balance] of the kept outputs.
     */
    class WalletInfo(
        val addresses: Addresses,
        val transactions: List<WalletAddressDetails.BipAddress>,
        var blockHeight: BigInteger,
        val balance: BigInteger
    )
}
