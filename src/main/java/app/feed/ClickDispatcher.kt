/*
 * Routes a view click to one of four actions picked by switchId: pushing Unit into the sending
 * screen's buttonClicks, toggling a swap, running a counter holder's callback, or closing a dialog
 * through its controller.
 */
package app.feed

import android.view.View
import app.dialog.ControlledDialog
import app.mainscreen.holder.CounterViewHolder
import app.state.emit
import app.ui.swap.ExchangeSwapToggleModel

/**
 * Shared click listener whose behaviour is selected by [switchId]; [owner] is the screen or
 * view holder it acts on.
 */
class ClickDispatcher(
    val owner: Any?,
    val switchId: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // owner must be of the class its branch casts to; a wrong type throws on cast, and a null
        // owner throws at !!.
        when (switchId) {
            0 -> {
                SendingStateFragment::class.java.cast(owner)!!.apply {
                    emit(Unit, viewModel.buttonClicks)
                }
            }

            1 -> {
                ExchangeSwapToggleModel::class.java.cast(owner)!!.onSwapClickListener()
            }

            2 -> {
                CounterViewHolder::class.java.cast(owner)!!.callback()
            }

            else -> {
                ControlledDialog::class.java.cast(owner)!!.apply {
                    dialogController.close()
                }
            }
        }
    }
}
