package transitions

import androidx.fragment.app.FragmentTransaction
import uicommon.TransactionAnimations

/** Home fades in after the PIN that follows the login. */
class HomeTransition(private val id: Int) : (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
        TransactionAnimations.fade(transaction)
    }
}
