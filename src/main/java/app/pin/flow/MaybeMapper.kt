/*
 * Maps its input in one of two ways chosen by kind: 0 checks the stored text against a LockOption
 * length limit, and any other kind toggles the text in a list.
 */
package app.pin.flow

import app.alerts.LockOption
import common.EventWrapper
import func.ThrowingFunction

class MaybeMapper(val value: String, val kind: Int) : ThrowingFunction<Any, Any> {
    override fun apply(t: Any): Any {
        if (kind == 0) {
            val limit = t as LockOption
            val text = value
            // Example: with maxLength 4, "1234" gives EventWrapper("1234"), but "12345" gives a
            // wrapper holding null.
            return if (text.length <= limit.maxLength) EventWrapper(text) else EventWrapper<Any>(null)
        }
        val list = t as List<Any?>
        val dq = list.toMutableList()

        // Toggle the value: drop matching entries, or append it when nothing matched
        if (!dq.removeIf { (it as String) == value }) dq.add(value)

        return dq
    }
}
