package app.repository

/**
 * The account side of the EVM store: its wallets [W], the transactions [T] it keeps by chain id
 * [K], and the DeFi exchanges [E] it syncs for a chain.
 */
interface AddressService<W, T, K, E> {
    /** The address of the account the store syncs. */
    suspend fun getActiveAddress(): String

    /** The stored transactions of the chain [chainId]. */
    suspend fun getTransactions(chainId: K): List<T>

    /** Reads the account's DeFi exchanges on the chain [chainId] from the network. */
    suspend fun fetchDefiExchanges(chainId: K): List<E>

    /** Stores the exchanges [fetchDefiExchanges] read. */
    suspend fun saveDefiExchanges(exchanges: List<E>)

    /** Stores when the chain [chainId]'s exchanges were last synced, in epoch milliseconds. */
    suspend fun saveDefiSyncTime(time: Long, chainId: K)
}
