package app.wallet.domain

import assets.Asset
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import app.common.Optional
import wallet.Wallet
import wallet.repository.WalletEntityDao

/** Adds the user's wallets to the stored ones and builds the queries of their transactions. */
class WalletController(private val walletDao: WalletEntityDao) {

    /** Stores [wallet] among the user's wallets. */
    fun create(wallet: Wallet): Completable = walletDao.insert(wallet)

    /** Forgets every stored wallet (logout). */
    fun clear(): Completable = walletDao.clear()

    /** The stored wallet of the asset [assetId], and the wallet again each time it is stored anew. */
    fun observeWallet(assetId: String): Flowable<Wallet> =
        walletDao.observeAll().map { it.wallet }.filter { it.assetId == assetId }

    /** The wallet as stored now (read again by its asset); none when it is no longer stored. */
    fun refreshWallet(wallet: Wallet): Maybe<Optional<Wallet>> =
        observeWallet(wallet.assetId).firstElement().map { Optional(it) }

    /** Builds a [TransactionQuery]: the assets to take and which kinds of entries. */
    inner class Builder {
        val wallets: MutableList<Asset> = mutableListOf()
        var takeIncoming: Boolean = false
        var takeOutgoing: Boolean = false
        var takeFees: Boolean = false

        fun build(): TransactionQuery =
            TransactionQuery(wallets.map { it.id }, takeIncoming, takeOutgoing, takeFees)
    }

    /** Which transactions to take: those of the assets [assetIds], of the kinds switched on. */
    data class TransactionQuery(
        val assetIds: List<String>,
        val incoming: Boolean,
        val outgoing: Boolean,
        val fees: Boolean
    )
}
