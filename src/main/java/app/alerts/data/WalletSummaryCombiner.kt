/*
 * Builds a ReadNotificationState from three notification pages, setting each flag to true when its
 * page has no items.
 */
package app.alerts.data

import app.alerts.ReadNotificationState
import api.model.PaginationResponseModel
import func.ThrowingFunction3

class WalletSummaryCombiner : ThrowingFunction3<PaginationResponseModel<*>, PaginationResponseModel<*>,
        PaginationResponseModel<*>, ReadNotificationState> {
    /**
     * The third page, txs, fills the first flag and wallet fills the last, so callers must pass
     * pages in WalletSummaryLoader's wallet, price, general order.
     */
    override fun apply(
        wallet: PaginationResponseModel<*>,
        price: PaginationResponseModel<*>,
        txs: PaginationResponseModel<*>,
    ): ReadNotificationState = ReadNotificationState(
        txs.data.isEmpty(),
        price.data.isEmpty(),
        wallet.data.isEmpty(),
    )
}
