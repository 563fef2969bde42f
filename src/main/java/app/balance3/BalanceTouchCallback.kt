/*
 * Lets ItemTouchHelper run gestures on balance rows without changing the list. onMove returns
 * false, so no reorder is reported, and onSwiped does nothing. When a gesture ends, clearView
 * starts the animator of a TransactionRowHolder before the default cleanup resets the view.
 */
package app.balance3

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.home.ui.RefreshDisabler
import app.home.ui.RefreshEnabler
import app.mainscreen.holder.TransactionRowHolder

class BalanceTouchCallback(
    private val swipeCallback: RefreshEnabler,
    private val moveCallback: RefreshDisabler,
    private val mode: Int
) : ItemTouchHelper.Callback() {

    // Drag in all four directions, no swipe
    final override fun getMovementFlags(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
    ): Int = 983055

    final override fun clearView(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
    ) {
        (viewHolder as? TransactionRowHolder)?.apply {
            // This runs before super.clearView and only for transaction rows; every other holder
            // gets just the default reset.
            animator.start()
        }
        super.clearView(
            recyclerView, viewHolder
        )
    }

    final override fun onMove(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
    ): Boolean = false

    final override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder,
        direction: Int
    ) = Unit
}
