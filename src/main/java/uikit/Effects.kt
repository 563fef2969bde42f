package uikit

import androidx.fragment.app.FragmentTransaction
import io.noone.androidwallet.R

/** The screen-change animations the app's fragment transactions use. */
object Effects {

    /**
     * Sets the forward and back slide animations on [transaction]: the new screen slides in from
     * the right over the old one sliding out to the left, and the reverse on pop.
     */
    @JvmStatic
    fun applyTo(transaction: FragmentTransaction): FragmentTransaction =
        transaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right,
        )
}
