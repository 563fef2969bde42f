/*
 * Function chosen by a type code. Code 0 casts its input to Wallet and returns the balance. Any
 * other code casts the input to an error model, passes its throwable to handleError and returns
 * Unit. A wrong input type throws ClassCastException.
 */
package settings

import app.rx.combine.BigDecimalUtils
import wallet.Wallet

internal class BalanceMapper constructor(val type: Int) :
    Function1<Any, Any> {

    override fun invoke(it: Any): Any {
        return when (type) {
            0 -> {
                (it as Wallet).balance
            }
            else -> {
                BigDecimalUtils.handleError((it as com.reown.walletkit.client.Wallet.Model.Error).throwable)
                Unit
            }
        }
    }

}
