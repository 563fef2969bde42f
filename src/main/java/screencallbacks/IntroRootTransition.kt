package screencallbacks

import androidx.fragment.app.FragmentTransaction
import uicommon.TransactionAnimations

/** The intro fades in as the new root. */
class IntroRootTransition(private val id: Int) : (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
        TransactionAnimations.fade(transaction)
    }
}
