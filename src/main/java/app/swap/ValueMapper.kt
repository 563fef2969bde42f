/*
 * Kind 0 casts the value to Outcome and returns it unchanged. Any other kind passes 16 and the
 * string to NumberParser.parse.
 */
package app.swap

import app.numbers.NumberParser
import result.Outcome

class ValueMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val p1 = when (kind) {
            0 -> {
                val requestResult = p1 as Outcome<*>
                requestResult
            }

            else -> {
                val code = p1 as String
                NumberParser.parse(16, code)
            }
        }
        return p1
    }
}
