package app.repository

/**
 * The ERC-20 side of the EVM store: the stored tokens [T], the balance records read for them [B],
 * kept by chain id [K].
 */
interface Erc20SyncGateway<T, B, K> {
    /** Every stored ERC-20 token, of all chains. */
    suspend fun getErc20Tokens(): List<T>

    /** Reads the token's current balance records from its chain. */
    suspend fun updateRecord(token: T): List<B>

    /** Stores the balance records read for tokens of the chain [chainId]. */
    suspend fun saveRecords(records: List<B>, chainId: K)

    /** Stores when the token was last synced, in epoch milliseconds. */
    suspend fun saveSyncTime(token: T, time: Long)
}
