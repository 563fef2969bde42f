package main

import androidx.fragment.app.FragmentTransaction
import uicommon.TransactionAnimations

/** After the onboarding, Home fades in as the new root. */
class OnboardingHomeTransition : (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
        TransactionAnimations.fade(transaction)
    }
}
