package main

import androidx.fragment.app.FragmentTransaction
import uicommon.TransactionAnimations

/** After logout, the welcome screen fades in as the new root. */
class LogoutTransition : (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
        TransactionAnimations.fade(transaction)
    }
}
