/*
 * Lazily produces one of three values chosen by kind, with source cast to the type that kind
 * expects. Kind 0 yields a dimension pixel offset from the period holder's resources, kind 1 a
 * pulse AnimatorSet over two views, and any other kind a mapped stream over the approve use case's
 * state.
 */
package app.listeners

import android.animation.AnimatorSet
import exchange.approve.ApproveViewModel
import app.callback.Callback
import app.home.PulseHolder
import streams.Streams
import app.rx.operator.MappedStream
import app.rx.source.StreamSource
import app.ui.effects.animatePulse

class LazyValueProvider(val source: Any?, val kind: Int) : Callback {
    /**
     * A kind that matches neither 0 nor 1 falls to the approve branch, so source must then be an
     * ApproveViewModel.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val ph  = source as Holders.Period
             ph.binding.root.resources  .getDimensionPixelOffset(2131165213)
        }

        1 -> {
            val set  = AnimatorSet()
            val ph  = source as PulseHolder
             listOf(ph.binding.firstView, ph.binding.secondView).map { it.animatePulse(0.4f, repeatMode = 2, repeatCount = -1) }
                 .toTypedArray().let { set.playTogether(*it) }
            // AnimatorSet.setDuration sets 700 ms on every child pulse animation.
            set.setDuration(700L)
            set
        }

        else -> {
            val ph  = source as ApproveViewModel
            val state = ph.approveEntityUseCase.state
            MappedStream(StreamSource(Streams.observe(state, state)), ApproveViewModel.ApproveMapper(ph))
                .map(ApproveViewModel.ApproveTransform)
        }
    }
}
