package main

import androidx.fragment.app.FragmentTransaction
import uicommon.TransactionAnimations

/** The welcome screen fades in as the new root. */
class WelcomeRootTransition : (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
        TransactionAnimations.fade(transaction)
    }
}
