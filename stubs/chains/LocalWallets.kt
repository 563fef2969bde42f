// Stands in for the wallet tables of each chain's gateway (kept by the chains' own sync with their
// nodes, which can't be reached here): the user's wallets of every chain, kept on the device for
// the process's life; a chain's receiving address is the one its stored coin wallet was given.
package chains

import asset.AssetCategory
import asset.Network
import common.EventWrapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx3.asFlowable
import wallet.Wallet
import wallet.repository.StoredWallet
import wallet.repository.WalletEntityDao

class LocalWallets : WalletEntityDao {

    private val entries = MutableStateFlow<List<StoredWallet>>(emptyList())

    override fun observeAll(): Flowable<StoredWallet> = entries.asFlowable().flatMapIterable { it }

    override fun insert(wallet: Wallet): Completable = Completable.fromAction {
        entries.update { list -> list.filter { it.wallet.id != wallet.id } + StoredWallet(wallet, System.currentTimeMillis()) }
    }

    override fun rename(walletId: String, name: String): Completable = Completable.fromAction {
        entries.update { list ->
            val entry = list.firstOrNull { it.wallet.id == walletId }
                ?: throw NoSuchElementException("No wallet $walletId is stored")
            entry.wallet.name = name
            list.map { if (it === entry) StoredWallet(entry.wallet, System.currentTimeMillis()) else it }
        }
    }

    override fun clear(): Completable = Completable.fromAction { entries.value = emptyList() }

    /** The stored wallets of [families] in [category], again on every change. */
    fun observe(category: AssetCategory, vararg families: Network): Flow<List<Wallet>> =
        entries.map { list -> list.map { it.wallet }.filter { it.category == category && it.family in families } }

    override suspend fun all(): List<Wallet> = entries.first().map { it.wallet }

    /** The coin wallet of the chain of [families], or empty when none is stored. */
    suspend fun coinOf(vararg families: Network): EventWrapper<Wallet> =
        EventWrapper(observe(AssetCategory.WALLET, *families).first().firstOrNull())

    /** The receiving address of [chain]'s stored coin wallet; fails when none is stored with an address. */
    fun address(chain: Network): String =
        entries.value.map { it.wallet }
            .firstOrNull { it.category == AssetCategory.WALLET && it.family == chain && it.address.isNotEmpty() }?.address
            ?: throw IllegalStateException("No ${chain.name} address is kept on this device")

    /** The error of a call that needs [chain]'s node. */
    fun nodeUnreachable(chain: Network): Throwable =
        java.io.IOException("The ${chain.name} node can't be reached from this build")
}
