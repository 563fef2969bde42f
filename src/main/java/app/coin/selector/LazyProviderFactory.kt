/*
 * One provider function builds one of four objects depending on kind, after casting target to the
 * type that kind expects. Each invoke call returns a new object. Kind 0 rebuilds the same
 * placeholder pulse that CoinInputViewHolder creates. Kind 1 builds a three-step slide and fade
 * over three views. Kind 2 builds a SessionRequestFactory wired to the fragment, and every other
 * kind builds BrareNiaCallbacks from view model method references.
 */
package app.coin.selector

import android.animation.AnimatorSet
import app.changelly.ui.SwitchSupplier
import app.coinselect.BrareNiaViewModel
import app.coinselect.adapter.BrareNiaCallbacks
import app.pin.PasscodeHost
import resources.DependencySupplier
import resources.FactorySupplier
import app.ui.binding2.MainScreenBinding
import app.ui.effects.ViewUtils.alphaAnimator
import app.ui.effects.ViewUtils.fadeAnimator
import app.ui.effects.ViewUtils.slideAnimator
import app.walletconnect.sessionrequest.SessionRequestFragment
import app.walletconnect.sessionrequest.adapter.SessionRequestFactory
import kotlin.random.Random

internal class LazyProviderFactory(
    private val target: Any,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        if (kind == 0) {
            val holder = target as CoinInputViewHolder
            // The delay and duration are drawn again on every call, so repeated calls do not share
            // timing.
            return AnimatorSet().apply {
                playTogether(
                    holder.binding.placeholder.root.alphaAnimator(0.4f, repeatCount = -1)
                )
                startDelay = Random.nextLong(0L, 200L)
                duration = Random.nextLong(400L, 800L)
            }
        } else if (kind == 1) {
            val host = target as PasscodeHost
            return AnimatorSet().apply {
                // All three views receive the same animators, so they move and fade as one group.
                val views = (host.binding as MainScreenBinding).let {
                    listOf(it.statsPanel.root, it.detailsPanel.root, it.footerText)
                }
                // The steps run in this order: a 200 ms slideAnimator to -130f together with a
                // fade to 0f, then a slideAnimator to 80f whose duration is not set here, then a
                // 100 ms slide back to 0f together with a fade to 1f.
                playSequentially(
                    AnimatorSet().apply {
                        duration = 200
                        playTogether(
                            views.slideAnimator(-130f),
                            views.fadeAnimator(0f)
                        )
                    },

                    views.slideAnimator(80f),

                    AnimatorSet().apply {
                        duration = 100
                        playTogether(
                            views.slideAnimator(0f),
                            views.fadeAnimator(1f)
                        )
                    }
                )
            }
        } else if (kind == 2) {
            val fragment = target as SessionRequestFragment
            // The confirm callback is a bound method reference, so it calls this fragment
            // instance. The three supplier objects each receive the fragment together with a kind
            // number.
            return SessionRequestFactory(
                fragment::onConfirmClick,
                SwitchSupplier(fragment, 7),
                FactorySupplier(fragment, 6),
                DependencySupplier(fragment, 3)
            )
        } else {
            val viewModel = target as BrareNiaViewModel
            // Both callbacks are bound to this view model instance.
            return BrareNiaCallbacks(viewModel::onRefreshClickListener, viewModel::onCoinItemClickListener)
        }
    }
}
