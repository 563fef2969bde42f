package app.wallet7

import app.alerts.Fee
import assets.Asset
import kotlinx.coroutines.flow.Flow
import wallet.Wallet

/** The XRP Ledger side of the app: the stored XRP wallet and the ledger's data. */
interface RippleGateway {
    /** Syncs [wallet]: its balance and its transactions. */
    suspend fun syncWallet(wallet: RippleWallet)

    /** The stored XRP wallets, again on every change. */
    fun observeAll(): Flow<List<RippleWallet>>

    /** The account address of the XRP wallet. */
    suspend fun fetchAddress(): String

    /** The ledger's current fee options. */
    suspend fun getFee(): List<Fee>

    /** Stores the XRP wallet for [asset] next to [wallet]. */
    suspend fun fetch(asset: Asset, wallet: Wallet): Wallet

    /** The details of the transaction with the hash [hash] (null: the latest). */
    suspend fun fetch(hash: String, ledger: Long?): Any

    /** Sends the account's public key to the wallet server. */
    suspend fun postPublicKeys()
}
