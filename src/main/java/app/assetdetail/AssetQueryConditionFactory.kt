package app.assetdetail

import assets.Asset
import io.reactivex.rxjava3.core.Single
import app.wallet.WalletRepository

/** Queries the wallets that can take part in a transfer of some assets. */
class AssetQueryConditionFactory(private val walletRepository: WalletRepository) {

    inner class Builder {
        /** The assets whose wallets are listed. */
        val targetList: MutableList<Asset> = mutableListOf()

        /** Only wallets with a balance above zero. */
        var filterTransactionAmount: Boolean = false

        /** Only wallets synced at least once. */
        var filterTransactionTime: Boolean = false

        /** Only wallets of the target assets. */
        var filterTransactionWallet: Boolean = false

        /** The current wallets that pass the filters set. */
        fun build(): Single<List<Any>> {
            val ids = targetList.map { it.id }.toSet()
            val amount = filterTransactionAmount
            val time = filterTransactionTime
            val wallet = filterTransactionWallet
            return walletRepository.observeWallets().firstOrError().map { wallets ->
                wallets.filter {
                    (!wallet || it.assetId in ids) && (!amount || it.balance.signum() > 0) && (!time || it.lastSyncTime > 0)
                }
            }
        }
    }
}
