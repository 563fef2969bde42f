/*
 * Drops the pagination wrapper and keeps the list of alert items; WalletIdToAlertsFlow uses the
 * shared instance right after listAlerts.
 */
package app.alerts.data

import api.model.PaginationResponseModel
import app.alert.BalanceAlertItemResponseModel
import io.reactivex.rxjava3.functions.Function

/** The alerts of a page the server sent. */
class ResponseBodyExtractor :
    Function<PaginationResponseModel<BalanceAlertItemResponseModel>, List<BalanceAlertItemResponseModel>> {

    override fun apply(t: PaginationResponseModel<BalanceAlertItemResponseModel>): List<BalanceAlertItemResponseModel> = t.data

    companion object {
        /**
         * JvmField exposes instance to Java callers as a plain static field.
         */
        @JvmField
        val instance = ResponseBodyExtractor()
    }
}
