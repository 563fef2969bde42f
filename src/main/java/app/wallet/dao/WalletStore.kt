/*
 * Abstract wallet store built on a credential store: its helpers write credentials through the
 * parent first, then hand the wallets to storage operations that subclasses implement.
 * observeHistory simply calls queryHistory with a null address.
 */
package app.wallet.dao

import app.evm.BroadcastParams
import app.evm.SigningParams
import app.wallet.model.CoinAsset
import app.wallet.model.TokenAsset
import credentials.CredentialStore
import kotlinx.coroutines.flow.Flow
import records.CredentialRef
import java.math.BigInteger

abstract class WalletStore : CredentialStore() {

    fun observeHistory(limit: Long? = null): Flow<List<TokenAsset>> = queryHistory(null, limit)
    abstract fun queryHistory(address: String?, limit: Long?): Flow<List<TokenAsset>>

    // Operations
    abstract fun storeWallets(wallets: List<CoinAsset>)
    abstract fun insertWallet(wallet: CoinAsset)
    abstract fun signTransaction(accountId: Int, accountIndex: Int, toAddress: String, value: Long, params: SigningParams): Any?
    abstract fun broadcastTransaction(accountId: Int, address: String, value: Long, timestamp: Long, params: BroadcastParams): Any?
    abstract fun insertOutput(txId: Int, address: String, value: BigInteger, index: Long)

    fun insertWallets(assets: List<CoinAsset>) {
        // One CredentialRef per asset, built from its id, assetId and label, is stored before any
        // wallet row is written.
        storeCredentials(assets.map { CredentialRef(it.id, it.assetId, it.label) })
        storeWallets(assets)
    }

    fun addWallet(wallet: CoinAsset) {
        saveCredential(wallet.label, wallet.assetId)
        insertWallet(wallet)
    }

    fun insertOutputs(txId: Int, outputs: List<Pair<String, BigInteger>>, index: Long) {
        // Every output gets the same txId and index; an empty list writes nothing.
        outputs.forEach { (address, value) -> insertOutput(txId, address, value, index) }
    }
}
