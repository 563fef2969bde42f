/*
 * Produces one of eight values on demand, chosen by kind, with owner cast to the type that branch
 * needs: an empty-state model, an adapter, a dimension, two kinds of pulse animator, an overlay
 * fade-in, a fired close command, or a view lookup. A mismatched owner throws ClassCastException
 * only when invoke runs. Kinds 4 and 6 act for their side effects and return Unit. Any kind
 * outside 0 to 6 falls to the SelectedCurrencyView lookup.
 */
package app.brarenia

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.widget.ImageView
import app.qualatia.QualaTiaFragment
import app.qualatia.ui.QualaTiaAdapter
import app.balances.TokenListPresenter
import app.brarenia.model.TaskUtils
import app.mainscreen.holder.PlaceholderViewHolder
import app.send2.SendFragment
import app.ui.effects.alphaPulse
import app.ui.effects.animateAlpha
import app.ui.effects.makeVisible
import app.ui.effects.setOffset
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.send.view.SelectedCurrencyView
import base.BasePresenter
import skeleton.SkeletonAdapter
import wallets.WalletsFragment
import kotlin.random.Random

internal class BrareNiaBindings(private val owner: Any, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // Uses the same two string resources as BrareNiaViewModel.emptyModel, so both paths yield
        // the same empty state.
        0 -> with((owner as BrareNiaViewModel).resources.resourcesRepository) {
            TaskUtils.emptyState(getString(2131952370), getString(2131952067))
        }
        1 -> (owner as QualaTiaFragment).let { f ->
            QualaTiaAdapter(f::onEmailChangeListener, f::onPasswordChangeListener, f::onChangePasswordVisibilityListener, f::onTextLinkClickListener)
        }
        2 -> (owner as WalletsFragment).requireContext().resources.getDimensionPixelOffset(2131165188)
        3 -> AnimatorSet().apply {
            playTogether((owner as SkeletonAdapter.ViewHolder).binding.placeholder.alphaPulse(0.4f, repeatCount = ValueAnimator.INFINITE))
            // nextLong's upper bound is exclusive, so the delay falls in 0 to 199 ms and the
            // duration in 400 to 799 ms, which staggers the pulses of separate holders.
            startDelay = Random.nextLong(0L, 200L)
            duration = Random.nextLong(400L, 800L)
        }
        4 -> {
            // Throws NullPointerException if binding is null.
            with((owner as SendFragment).binding!!) {
                overlay.root.apply {
                    // Alpha is zeroed before the view is shown, so the overlay fades in from
                    // transparent.
                    alpha = 0f
                    makeVisible(this)
                    setOffset(this, 0f)
                    animateAlpha(1f, 200L, this)
                }
            }
            Unit
        }
        5 -> AnimatorSet().apply {
            val b = (owner as PlaceholderViewHolder).binding.content
            playTogether(*listOf(b.titleView, b.subtitleView, b.detailsView, b.amountView, b.iconView)
                .map { v -> v.alphaPulse(0.4f, repeatMode = ValueAnimator.REVERSE, repeatCount = ValueAnimator.INFINITE) }
                .toTypedArray())
            // A fixed 700 ms, unlike the random timing in kind 3.
            duration = 700
        }
        6 -> {
            BasePresenter.fire((owner as TokenListPresenter).closeCommand)
            Unit
        }
        else -> (owner as SelectedCurrencyView).findViewById<ImageView>(R.id.arrowRightIcon)
    }
}
