package transactions

import app.list.HistoryFragment
import fragmentargs.withArguments
import pages.PagerPage

/** The wallet details' page of the operations, for the asset [assetId] of the wallet [walletId]. */
class AssetTransactionsPage(private val assetId: String, private val walletId: String) : PagerPage {
    override fun fragment(): HistoryFragment = HistoryFragment().withArguments(HistoryFragment.ARG_WALLET_ID to walletId, HistoryFragment.ARG_ASSET_ID to assetId)
    override fun tag(): String = "transactions_${walletId}_$assetId"
}
