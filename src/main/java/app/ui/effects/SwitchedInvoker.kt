/*
 * Returns a value computed from target according to kind: a view lookup, a relay-backed state
 * stream for one of two presenters, a fade-in animator set, or a state refresh that returns Unit.
 * Kinds 0 to 3 match exactly, and any other kind is treated as the refresh on a MainActivity.
 */
package app.ui.effects

import android.animation.AnimatorSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.pin.flow.CheckPinFragment
import app.screen.ScreenPresenter
import app.rx.streams.RelayStreams
import app.ui.binding2.MainScreenBinding
import app.ui.floatingdetails.FloatingDetailsPresenter
import io.noone.androidwallet.ui.mainscreen.MainActivity
import io.noone.ui_components.ui.LockedBalanceButton

/** Produces one of several values for [target], chosen by [kind]. */
internal class SwitchedInvoker(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> (target as LockedBalanceButton).findViewById<ConstraintLayout>(2131362487)
        1 -> {
            // The presenter's state is cast to a BehaviorRelay, and that same relay is passed as
            // both arguments.
            val relay = (target as FloatingDetailsPresenter).state.value as com.jakewharton.rxrelay3.BehaviorRelay<*>
            RelayStreams.observe(relay, relay)
        }
        2 -> {
            val relay = (target as ScreenPresenter).state.value as com.jakewharton.rxrelay3.BehaviorRelay<*>
            RelayStreams.observe(relay, relay)
        }
        3 -> {
            val set = AnimatorSet()
            val fragment = target as CheckPinFragment
            val animator = fadeAnimator(1f, 400L, (fragment.binding as MainScreenBinding).header.container)
            // Header and keypad fade to full opacity together over 400 ms.
            set.playTogether(animator, fadeAnimator(1f, 400L, (fragment.binding as MainScreenBinding).keypad.container))
            set.setDuration(400L)
            set
        }

        else -> {
            (target as MainActivity).refreshState()
            Unit
        }
    }
}
