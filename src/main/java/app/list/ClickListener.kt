/*
 * Dispatches a row click by id: 0 sends the confirmed transaction to the row view model's txClicks
 * channel, and any other id passes the row's data to the holder's presenter.
 */
package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.list.TxListAdapter.ListItem.TxItem
import app.list.TxListAdapter.TxRowHolder
import dispatch.Dispatcher
import entries.ListEntry
import holders.EventHandler

class ClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val item: Any,
    private val id: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The holder and item must match the types expected for the id, or the casts throw
        // ClassCastException.
        when (id) {
            0 -> {
                val viewModel = (holder as TxRowHolder).viewModel
                val tx = (item as TxItem.Confirmed).tx
                Dispatcher.send((viewModel.getState() as TxListState).txClicks, tx)
            }
            else -> (holder as EventHandler).presenter.onItem((item as ListEntry.Row).data)
        }
    }
}
