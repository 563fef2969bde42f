/*
 * Unwraps an event's value as a Fee.WalletInfoItem, and a null value throws.
 */
package app.transfer

import app.alerts.Fee
import common.EventWrapper
import func.ThrowingFunction

object ExtractValue : ThrowingFunction<Any?, Any?> {
    override fun apply(e: Any?): Any? = (e as EventWrapper<*>).value!! as Fee.WalletInfoItem
}
