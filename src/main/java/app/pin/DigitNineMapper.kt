/*
 * Maps any Unit, such as a click, to the digit string "9".
 */
package app.pin

import func.ThrowingFunction

object DigitNineMapper : ThrowingFunction<Unit, String> {

    override fun apply(a: Unit): String {
        return "9"
    }
}
