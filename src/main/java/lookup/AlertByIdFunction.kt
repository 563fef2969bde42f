package lookup

import app.alerts.data.AlertStateBlock
import app.alerts.data.BalanceAlertDataGateway
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.rx3.rxSingle
import model.BalanceAlert

/** The alert [id] among the loaded alerts of the wallet it is given; null when that wallet has none such. */
class AlertByIdFunction(val gateway: BalanceAlertDataGateway, val id: String) : Function<String, Single<List<BalanceAlert>>> {

    override fun apply(t: String): Single<List<BalanceAlert>> =
        rxSingle(block = AlertStateBlock(gateway, false)).map { alerts -> alerts.filter { it.id == id && it.walletId == t } }
}
