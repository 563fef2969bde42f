/*
 * Casts a wrapper's data to AdaWallet. It throws if the data is null or of another type.
 */
package app.send

import com.example.cardano.domain.entity.AdaWallet
import io.reactivex.rxjava3.functions.Function
import common.EventWrapper

object ResultUnwrapper : Function<EventWrapper<*>, AdaWallet> {
    override fun apply(d: EventWrapper<*>): AdaWallet {
        val count = d.data!!
        return count as AdaWallet
    }
}
