/*
 * Returns one of three values chosen by kind. Kind 0 observes the view model's selected wallet id.
 * Kind 1 restarts a row holder's skeleton pulse and returns Unit. Any other kind turns the
 * presenter's source into a Flowable and maps it with WalletListMapper.
 */
package app.brarenia

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import app.balances.DalreNorPresenter
import app.mainscreen.holder.TransactionRowHolder
import app.ui.effects.alphaPulse
import io.reactivex.rxjava3.core.BackpressureStrategy
import streams.Streams as ErrorMapper
import kotlin.random.Random

internal class BrareNiaStateSource(private val owner: Any, private val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> (owner as BrareNiaViewModel).let { vm ->
            ErrorMapper.observe(vm.selectedWalletId, vm.selectedWalletId)
        }
        1 -> {
            (owner as TransactionRowHolder).apply {
                // All six animator slots are cancelled before the pulse starts, so no earlier
                // expand, collapse, hide or ripple animation keeps running alongside it.
                expandAnimator?.cancel()
                resetAnimator?.cancel()
                collapseAnimator?.cancel()
                hideAnimator?.cancel()
                dimAnimator?.cancel()
                rippleAnimator?.cancel()
                val set = AnimatorSet().apply {
                    val b = binding
                    playTogether(*listOf(b.chainText, b.badgeView, b.iconView, b.labelView, b.primaryText, b.secondaryText)
                        .map { v -> v.alphaPulse(0.4f, repeatMode = ValueAnimator.REVERSE, repeatCount = ValueAnimator.INFINITE) }
                        .toTypedArray())
                    // The duration falls in 500 to 749 ms and the delay in 50 to 249 ms, so rows
                    // pulse out of step.
                    duration = Random.nextLong(500L, 750L)
                    startDelay = Random.nextLong(50L, 250L)
                }
                // Keeping the set in dimAnimator lets the next call cancel it before starting a
                // new one.
                dimAnimator = set
                set.start()
            }
            Unit
        }
        else -> (owner as DalreNorPresenter).source.observe()
            .toFlowable(BackpressureStrategy.LATEST)
            .o(DalreNorPresenter.WalletListMapper)
    }
}
