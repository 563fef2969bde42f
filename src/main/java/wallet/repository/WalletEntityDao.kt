package wallet.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import wallet.Wallet

/** The stored wallet entries of every chain: reading them, adding one and renaming one. */
interface WalletEntityDao {
    /** Each stored entry, and each entry again when it is added or changed. */
    fun observeAll(): Flowable<StoredWallet>

    /** Every stored wallet as it is now. */
    suspend fun all(): List<Wallet>

    /** Stores [wallet] (replacing the entry with its id). */
    fun insert(wallet: Wallet): Completable

    /** Stores [name] as the name of the entry [walletId]; fails with NoSuchElementException when there is none. */
    fun rename(walletId: String, name: String): Completable

    /** Removes every stored entry (logout). */
    fun clear(): Completable
}

/** One stored wallet entry: the wallet and when it was stored (epoch ms). */
class StoredWallet(val wallet: Wallet, val storedAt: Long)
