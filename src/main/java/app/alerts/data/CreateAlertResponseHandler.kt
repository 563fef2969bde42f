package app.alerts.data

import app.alert.BalanceAlertItemResponseModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import model.BalanceAlert

/** The alert the server sent back for a create or update, as a [BalanceAlert]. */
class CreateAlertResponseHandler(val gateway: BalanceAlertDataGateway) :
    Function<BalanceAlertItemResponseModel, Single<BalanceAlert>> {

    override fun apply(t: BalanceAlertItemResponseModel): Single<BalanceAlert> =
        gateway.fiatCurrencyGateway.getFiatCurrencies().map { gateway.balanceAlertAssetEntityMapper.map(t, it) }
}
