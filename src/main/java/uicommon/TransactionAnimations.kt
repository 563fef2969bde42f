package uicommon

import androidx.fragment.app.FragmentTransaction
import io.noone.androidwallet.R

/** The screen-change animations besides the default slide: a cross-fade, and a screen rising from the bottom. */
object TransactionAnimations {

    /** The new screen fades in over the old one fading out, and the reverse on pop. */
    @JvmStatic
    fun fade(transaction: FragmentTransaction) {
        transaction.setCustomAnimations(
            android.R.anim.fade_in, android.R.anim.fade_out,
            android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /** The new screen rises from the bottom and sinks back on pop. */
    @JvmStatic
    fun slideUp(transaction: FragmentTransaction) {
        transaction.setCustomAnimations(R.anim.slide_in_up, 0, 0, R.anim.slide_out_down)
    }
}
