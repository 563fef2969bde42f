package rootcallbacks

import androidx.fragment.app.FragmentTransaction
import uicommon.TransactionAnimations

/** Home fades in as the new root. */
class HomeRootTransition(private val id: Int) : (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
        TransactionAnimations.fade(transaction)
    }
}
