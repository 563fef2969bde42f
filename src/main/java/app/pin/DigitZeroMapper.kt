/*
 * Maps any Unit, such as a click, to the digit string "0".
 */
package app.pin

import func.ThrowingFunction

object DigitZeroMapper : ThrowingFunction<Unit, String> {

    override fun apply(e: Unit): String {
        return "0"
    }
}
