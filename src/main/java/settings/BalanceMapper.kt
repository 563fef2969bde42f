package settings

import app.rx.combine.BigDecimalUtils
import com.reown.walletkit.client.b_2.b_3
import wallet.Wallet

internal class BalanceMapper constructor(val type: Int) :
    Function1<Any, Any> {

    override fun invoke(it: Any): Any {
        // Type 0 maps a Wallet to its balance; any other type passes a to handleError, yielding
        // Unit.
        return when (type) {
            0 -> {
                (it as Wallet).balance
            }
            else -> {
                BigDecimalUtils.handleError((it as b_3).a)
                Unit
            }
        }
    }

}
