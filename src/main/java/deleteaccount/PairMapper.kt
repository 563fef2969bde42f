/*
 * Splits a Ready send result into its first and second values; other results throw
 * ClassCastException.
 */
package deleteaccount

import func.ThrowingFunction
import ripple.send.SendResult

internal object PairMapper : ThrowingFunction<SendResult, Pair<Any?, Any?>> {
    override fun apply(t: SendResult): Pair<Any?, Any?> = (t as SendResult.Ready).run { Pair(first, second) }
}
