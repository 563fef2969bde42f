package fragmentnav

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import io.noone.androidwallet.R
import uicommon.TransitionAnimation
import uikit.Effects

/**
 * The main screen's navigation on its fragment manager. Every screen goes on the back stack, its
 * entry named with its tag (the screen's class name), so screens are found with findFragmentByTag
 * and popTo.
 */

/**
 * Shows [fragment] in [containerId] (the main container unless a sheet's is given), replacing the
 * screen there or added over it ([mode]), with [animation]; [callback] adjusts the transaction
 * before it is committed.
 */
fun FragmentManager.navigateTo(
    fragment: Fragment,
    containerId: Int = R.id.mainFragmentContainer,
    mode: TransactionMode = TransactionMode.REPLACE,
    animation: TransitionAnimation = TransitionAnimation.SLIDE,
    callback: ((FragmentTransaction) -> Unit)? = null
) {
    val tag = fragment.javaClass.name
    val transaction = beginTransaction()
    transaction.setReorderingAllowed(true)
    if (animation == TransitionAnimation.SLIDE) Effects.applyTo(transaction)
    when (mode) {
        TransactionMode.REPLACE -> transaction.replace(containerId, fragment, tag)
        TransactionMode.ADD -> transaction.add(containerId, fragment, tag)
    }
    transaction.addToBackStack(tag)
    callback?.invoke(transaction)
    transaction.commit()
}

/** Clears the back stack and shows [fragment] as the only screen. */
fun FragmentManager.newRoot(fragment: Fragment, callback: ((FragmentTransaction) -> Unit)? = null) {
    if (backStackEntryCount > 0) {
        popBackStack(getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
    navigateTo(fragment, animation = TransitionAnimation.NONE, callback = callback)
}

/**
 * Goes back to the screen tagged [tag], which stays; with null, back to the first screen. Does
 * nothing when no such screen is on the back stack.
 */
fun FragmentManager.popTo(tag: String?) {
    if (backStackEntryCount == 0) return
    if (tag == null) {
        popBackStack(getBackStackEntryAt(0).id, 0)
        return
    }
    for (i in backStackEntryCount - 1 downTo 0) {
        if (getBackStackEntryAt(i).name == tag) {
            popBackStack(tag, 0)
            return
        }
    }
}

/** Pops the top screen (after the transactions already queued); nothing once the state is saved. */
fun FragmentManager.back() {
    if (isStateSaved) return
    popBackStackImmediate()
}
