/*
 * Maps any input to false; the send button's clicks go through it.
 */
package app.send2

import func.ThrowingFunction

object ReturnFalse : ThrowingFunction<Unit, Boolean> {

    override fun apply(input: Unit): Boolean = false
}
