package main

import androidx.fragment.app.FragmentTransaction
import uicommon.TransactionAnimations

/** The PIN screen the app starts with fades in. */
class AfterLoginTransition(private val id: Int) : (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
        TransactionAnimations.fade(transaction)
    }
}
