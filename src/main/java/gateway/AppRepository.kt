package gateway

/**
 * The wallet side of a chain's store: the records [T] read for its wallets [W], kept under a key
 * [K] (Unit for a chain of one network), and what the chain tells [E] of an address.
 */
interface AppRepository<W, T, K, E> {
    /** Reads [wallet]'s records from the chain. */
    suspend fun getAddresses(wallet: W): List<T>

    /** Stores the records [getAddresses] read, under [key]. */
    suspend fun updateAddresses(addresses: List<T>, key: K?)

    /** Stores when the wallets were last synced, in epoch milliseconds, under [key]. */
    suspend fun touch(time: Long, key: K?)

    /** What the chain tells of [address], under [key]. */
    suspend fun getAddressInfo(address: String, key: K?): E
}
