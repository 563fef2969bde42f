package screencallbacks

import androidx.fragment.app.FragmentTransaction
import uicommon.TransactionAnimations

/** A module's screen added over the current one fades in. */
class AddScreenTransition(private val id: Int) : (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
        TransactionAnimations.fade(transaction)
    }
}
