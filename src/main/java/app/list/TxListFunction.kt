/*
 * Adapts ItemCallbacks to a ClickEvent function by forwarding each event to onEvent.
 */
package app.list

import app.list.TxListAdapter.ItemCallbacks
import clicks.ClickEvent

class TxListFunction(
    private val receiver: ItemCallbacks,
) : (ClickEvent) -> Unit {
    override fun invoke(event: ClickEvent) {
        receiver.onEvent(event)
    }
}
