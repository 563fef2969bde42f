/*
 * Identity mapping that returns the same list instance it receives, without copying.
 */
package app.wallet10

import func.ThrowingFunction

object ListPassthroughMapper : ThrowingFunction<List<Any?>, List<Any?>> {
    override fun apply(it: List<Any?>): List<Any?> {
        return it
    }
}
