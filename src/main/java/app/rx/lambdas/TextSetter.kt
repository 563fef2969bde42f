/*
 * For caseIndex 0 this callback sets a TextView's text, and for any other index it submits a list
 * to a ListSink; it always returns Unit.
 */
package app.rx.lambdas

import android.widget.TextView
import app.lists.ListSink

class TextSetter(
    private val receiver: Any?,
    private val caseIndex: Int = 0,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val obj = p1 as CharSequence?
                (receiver as TextView).text = obj
            }
            else -> {
                val obj2 = p1 as List<*>?
                (receiver as ListSink).submit(obj2)
            }
        }
        return Unit
    }
}
