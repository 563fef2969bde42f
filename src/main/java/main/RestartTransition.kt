package main

import androidx.fragment.app.FragmentTransaction
import uicommon.TransactionAnimations

/** On restart, the welcome screen fades in as the new root. */
class RestartTransition(private val id: Int) : (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
        TransactionAnimations.fade(transaction)
    }
}
