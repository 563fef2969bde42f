package extensions

import androidx.fragment.app.FragmentTransaction
import uicommon.TransactionAnimations

/** The backup flow fades in after its PIN. */
class BackupFlowTransition(private val id: Int) : (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
        TransactionAnimations.fade(transaction)
    }
}
