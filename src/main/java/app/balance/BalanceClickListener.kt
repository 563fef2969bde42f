package app.balance

import android.view.View
import app.main.items.LockedBalanceHolder

/**
 * The click on a balance row: it tells the row's listener, which shows or hides the balance.
 * [kind] names the row it is set on (1: the main screen's locked balance row).
 */
class BalanceClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        (target as LockedBalanceHolder).listener.onBalanceClicked()
    }
}
