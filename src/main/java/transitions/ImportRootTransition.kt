package transitions

import androidx.fragment.app.FragmentTransaction
import uicommon.TransactionAnimations

/** The backup import fades in as the new root. */
class ImportRootTransition(private val id: Int) : (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
        TransactionAnimations.fade(transaction)
    }
}
