package backuptransitions

import androidx.fragment.app.FragmentTransaction
import fragmentnav.TransactionMode
import messages.MainMessage
import uicommon.TransactionAnimations

/** The backup creation: added over the current screen it fades in; replacing it, it slides in as usual. */
class BackupTransition(private val message: MainMessage.OpenCreateBackup, private val id: Int) : (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
        if (message.mode == TransactionMode.ADD) TransactionAnimations.fade(transaction)
    }
}
