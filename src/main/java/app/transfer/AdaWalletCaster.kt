/*
 * Rx mapper that casts each emitted value to AdaWallet; any other type throws ClassCastException.
 */
package app.transfer

import com.example.cardano.domain.entity.AdaWallet
import io.reactivex.rxjava3.functions.Function

object AdaWalletCaster : Function<Any?, Any?> {
    override fun apply(value: Any?): Any? {
        return value as AdaWallet
    }
}
