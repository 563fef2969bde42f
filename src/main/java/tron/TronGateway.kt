package tron

import app.alerts.Fee
import app.wallet.tron.Trc20Token
import kotlinx.coroutines.flow.Flow
import lc.BlockInfo
import wallet.Wallet
import java.math.BigDecimal

/** The Tron side of the app: the stored Tron wallet and tokens and the Tron node's data. */
interface TronGateway {
    /** Syncs [wallet] (the TRX wallet or a TRC-20 token): its balance, resources and transactions. */
    suspend fun process(wallet: Wallet)

    /** The stored Tron wallets, again on every change. */
    fun observeAll(): Flow<List<Wallet>>

    /** The stored TRC-20 tokens that are switched on, again on every change. */
    fun observeActive(): Flow<List<Wallet>>

    /** The account address of the Tron wallet. */
    suspend fun tronAddress(): String

    /** The Tron wallet the tokens belong to. */
    suspend fun fetchParent(): List<Wallet>

    /** The fee of creating an account, in TRX. */
    suspend fun getAccountFee(): BigDecimal

    /** The fee of a transfer of the token at [contractAddress], in TRX. */
    suspend fun getTokenFee(contractAddress: String): BigDecimal

    /** Sends a signed transaction (hex); gives its id. */
    suspend fun broadcastTransaction(signedTransaction: String): String

    /** Sends the account's public key to the wallet server. */
    suspend fun postPublicKeys()

    /** The fee estimate of a TRX transfer: the bandwidth a transfer takes priced in TRX. */
    suspend fun getFee(): Fee.Estimate

    /** The latest block, which a new transaction refers to. */
    suspend fun getBlockInfo(): BlockInfo

    /** The node's chain parameters (getTransactionFee, getEnergyFee, getCreateAccountFee...) by key. */
    suspend fun getChainParameters(): Map<String, Long>

    /** Syncs the TRC-20 [token]'s balance and transfers and stamps the sync with [syncTime] (epoch ms). */
    suspend fun syncTrc20Token(token: Trc20Token, syncTime: Long)
}
