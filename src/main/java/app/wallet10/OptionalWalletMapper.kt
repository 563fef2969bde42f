/*
 * Turns an EventWrapper's wallet into a one-element list, or an empty list when the value is null.
 */
package app.wallet10

import common.EventWrapper
import func.ThrowingFunction
import wallet.Wallet

val OptionalWalletMapper = ThrowingFunction<EventWrapper<*>, Any> {
    val wallet = it.value as Wallet?
    if (wallet != null) listOf(wallet) else emptyList<Any>()
}
