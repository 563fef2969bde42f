package addtoken

import android.graphics.Color
import app.db.AssetEntity
import app.db.toAsset
import asset.AssetCategory
import asset.Network
import assets.Asset
import base.BasePresenter
import credentials.AssetDao
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.AppLogger
import messages.MainMessage
import wallet.Wallet
import walletslist.WalletRow
import wallets.WalletsRepository

/**
 * The tokens the user can add: every token of the assets table the user holds no wallet for,
 * narrowed by the search text. A tap opens the token's card to add it.
 */
class AddTokenPm(
    private val assetDao: AssetDao,
    private val walletsRepository: WalletsRepository
) : BasePresenter() {

    /** The search text (name, ticker or contract address; empty: every token). */
    val query = state("")

    val queryChanges = action<String> { changes -> changes.distinctUntilChanged().doOnNext { query.accept(it.trim()) } }

    val rows = state<List<WalletRow>>()

    val tokenClicks = action<WalletRow> { clicks ->
        clicks.doOnNext { row ->
            val asset = row.item as Asset
            navigationMessages.accept(
                MainMessage.OpenAddCustomToken(
                    asset.name,
                    asset.address.orEmpty(),
                    asset.network ?: asset.blockchain.code,
                    colorOf(asset.blockchain),
                    asset.decimals
                )
            )
        }
    }

    val backClicks = action<Unit> { clicks -> clicks.doOnNext { navigationMessages.accept(MainMessage.Back) } }

    override fun onCreate() {
        disposables.add(
            Flowable.combineLatest(
                assetDao.fetchAll(),
                walletsRepository.observeWallets(),
                query.toFlowable(BackpressureStrategy.LATEST)
            ) { assets, wallets, text -> rowsOf(assets, wallets, text) }
                .subscribeOn(Schedulers.io())
                .subscribe({ rows.accept(it) }, { AppLogger.e(it) })
        )
    }

    private fun rowsOf(assets: List<AssetEntity>, wallets: List<Wallet>, text: String): List<WalletRow> {
        val held = wallets.map { it.assetId }.toSet()
        return assets.asSequence()
            .filter { AssetCategory.parse(it.category) == AssetCategory.TOKEN && it.id !in held }
            .filter {
                text.isEmpty() || it.name.contains(text, true) || it.shortName.contains(text, true) ||
                    it.contract.equals(text, true)
            }
            .sortedBy { it.index }
            .map { it.toAsset() }
            .map { asset ->
                WalletRow(asset.id, asset.name, (asset.network ?: asset.blockchain.code).uppercase(), asset.shortName, asset)
            }
            .toList()
    }

    /** A colour per network, to tell the token's network apart on its card. */
    private fun colorOf(network: Network): Int =
        Color.HSVToColor(floatArrayOf(network.ordinal * 360f / Network.entries.size, 0.6f, 0.8f))
}
