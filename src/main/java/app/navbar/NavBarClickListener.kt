/*
 * Handles a click in one of two ways chosen by kind. Kind 0 reports the menu item to the nav bar's
 * listener and then selects it. Any other kind passes the entry's prompt to the swap input's
 * prompt listener.
 */
package app.navbar

import android.view.MenuItem
import android.view.View
import app.ui.swap.ExchangeSwapInputModel
import io.noone.androidwallet.feature.navbar.CustomBottomNavBar
import prompt.PromptItem

internal class NavBarClickListener(private val kind: Int, private val owner: Any, private val payload: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val c = owner as CustomBottomNavBar
                val listener = c.navigate
                val s = payload as MenuItem
                // A null listener is skipped, but the item is still selected.
                listener?.onItemSelected(s)
                c.selectItem(s.itemId)
            }
            else -> {
                val c = owner as ExchangeSwapInputModel
                c.onPromptClickListener.invoke((payload as PromptItem.Entry).prompt)
            }
        }
    }
}
