package sheet

import app.db.AssetEntity
import app.db.toAsset
import asset.AssetCategory
import assets.Asset
import base.BasePresenter
import credentials.AssetDao
import format.AmountFormatter
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.AppLogger
import messages.MainMessage
import wallet.Wallet
import walletslist.WalletRow
import wallets.WalletsRepository

/**
 * The wallets sheet: the user's wallets to pick one, then the coins the user has no wallet for yet
 * to make one. The pick goes to [target], the screen that opened the sheet.
 */
class WalletsSheetPm(
    private val walletsRepository: WalletsRepository,
    private val assetDao: AssetDao,
    private val target: MainMessage.Target
) : BasePresenter() {

    val rows = state<List<WalletRow>>()

    val rowClicks = action<WalletRow> { clicks ->
        clicks.doOnNext { row ->
            val item = row.item
            val message = if (item is Wallet) {
                MainMessage.WalletSelected(target, item)
            } else {
                MainMessage.AssetSelected(target, item as Asset)
            }
            navigationMessages.accept(message)
        }
    }

    val closeClicks = action<Unit> { clicks -> clicks.doOnNext { navigationMessages.accept(MainMessage.Back) } }

    override fun onCreate() {
        disposables.add(
            Flowable.combineLatest(walletsRepository.observeWallets(), assetDao.fetchAll()) { wallets, assets ->
                rowsOf(wallets, assets)
            }
                .subscribeOn(Schedulers.io())
                .subscribe({ rows.accept(it) }, { AppLogger.e(it) })
        )
    }

    private fun rowsOf(wallets: List<Wallet>, assets: List<AssetEntity>): List<WalletRow> {
        val held = wallets.map { it.assetId }.toSet()
        val walletRows = wallets.sortedBy { it.sorting }.map { wallet ->
            WalletRow(
                wallet.id,
                wallet.name,
                wallet.shortName,
                AmountFormatter.formatCrypto(wallet.balance, 0, 8),
                wallet
            )
        }
        // Coins only: a token's wallet is made under its coin's wallet, on the add-token screen.
        val assetRows = assets.asSequence()
            .filter { AssetCategory.parse(it.category) == AssetCategory.WALLET && it.id !in held }
            .sortedBy { it.index }
            .map { it.toAsset() }
            .map { asset -> WalletRow(asset.id, asset.name, asset.shortName, "", asset) }
            .toList()
        return walletRows + assetRows
    }
}
