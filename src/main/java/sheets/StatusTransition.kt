package sheets

import androidx.fragment.app.FragmentTransaction
import fragmentnav.TransactionMode
import messages.MainMessage
import uicommon.TransactionAnimations

/** The transaction status: added over the current screen it fades in; replacing it, it slides in as usual. */
class StatusTransition(private val message: MainMessage.OpenTransactionStatus, private val id: Int) : (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
        if (message.mode == TransactionMode.ADD) TransactionAnimations.fade(transaction)
    }
}
