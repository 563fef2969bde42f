package app.wallet9

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import wallet.Wallet
import java.math.BigInteger

/** The Solana side of the app: the stored Solana wallets and tokens and the Solana node's data. */
interface ConfigStore {
    /** Syncs [wallet] (the SOL wallet or a token): its balance and its transactions. */
    suspend fun process(wallet: Wallet)

    /** The stored Solana wallets, again on every change. */
    fun observeAll(): Flow<List<Wallet>>

    /** The stored Solana tokens that are switched on, again on every change. */
    fun observeActive(): Flow<List<Wallet>>

    /** The wallet with the id [id]; null: the SOL wallet, which the tokens belong to. */
    suspend fun getParentById(id: String?): common.EventWrapper<Wallet>

    /** The account address of the Solana wallet. */
    val solanaAddress: Single<String>

    /** The base fee per signature, in lamports. */
    fun getDefault(): Single<BigInteger>

    /** The rent a new token account costs, in lamports. */
    suspend fun getRentFee(): BigInteger

    /** Sends a signed transaction (base58); gives its signature. */
    fun sendRawTransaction(transaction: String, options: Any?): Single<String>

    /** Checks that [address] can receive [assetId]; gives the address. */
    fun loadValid(address: String, assetId: String): Single<String>

    /** The Solana chains WalletConnect sessions may use. */
    suspend fun getSolanaChains(): List<String>

    /** Syncs the token [token] (its balance) with the node; gives the synced tokens by contract address. */
    suspend fun syncToken(token: SolanaToken): Map<String, SolanaToken>

    /** Syncs the tokens [tokens] with the node in one call. */
    suspend fun syncTokens(tokens: List<SolanaToken>, options: Any?)
}
