package rootcallbacks

import androidx.fragment.app.FragmentTransaction
import uicommon.TransactionAnimations

/** The in-app browser rises from the bottom over the current screen. */
class BrowserTransition(private val id: Int) : (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
        TransactionAnimations.slideUp(transaction)
    }
}
