/*
 * Acts as a zero-argument function that, by id, casts the delegate to the screen type that branch
 * needs and builds or triggers something from it. The results include click forwarding,
 * placeholder pulse animations, list adapters, a drag helper, a hide-and-return animation and a
 * merged event stream. Branches that build animators, adapters or helpers create a new instance on
 * every invoke. Branches 6 and 7 run an action on the delegate instead of building an object. A
 * delegate of the wrong type for its id fails with ClassCastException.
 */
package resources

import activityfilter.ActivityFilterFragment
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import app.ui.effects.AnimatorEndCallback
import animation.alpha
import animation.alphaPulse
import animation.translationY
import app.balance3.BalanceTouchCallback
import app.coin.selector.BrareNiaHolder
import filter.FilterHolder
import app.list2.ItemAdapter
import io.noone.androidwallet.R
import app.ui.binding2.MainScreenBinding
import io.noone.androidwallet.ui.wallet_details.wallet.WalletScreen
import app.home.ui.MainFragment
import app.pin.PasscodeHost
import pm.passTo
import resourcelist.ResourcesAdapter
import send.SendViewModel
import session.SessionRequestDialog
import tokeninfo.TokenInfoAdapter
import app.walletconnect.sessionrequest.SessionRequestPresenter
import kotlin.random.Random

/**
 * Shared factory lambdas of several screens, selected by [id].
 */
class FactorySupplier(
    private val delegate: Any,
    private val id: Int
) : () -> Any? {

    override fun invoke(): Any? = when (id) {
        0 -> Unit passTo ((delegate as ResourcesFragment).presenter as ResourcesViewModel).memoClicks

        1 -> AnimatorSet().apply {
            playTogether(
                alphaPulse(
                    (delegate as BrareNiaHolder)
                        .binding
                        .placeholder
                        .container,
                    0.4f,
                    repeatCount = -1
                )
            )

            // The delay falls in [0, 200) ms and the duration in [400, 800) ms, so placeholders
            // created together do not pulse in step.
            startDelay = Random.nextLong(0L, 200L)
            duration = Random.nextLong(400L, 800L)
        }

        2 -> (delegate as FilterHolder).run {
            // The cast throws ClassCastException if createAnimator returns an Animator that is not
            // a ValueAnimator.
            createAnimator(animatedViews) as ValueAnimator
        }

        3 -> TokenInfoAdapter(delegate as WalletScreen)
        4 -> (delegate as ActivityFilterFragment).run {
            // The method references bind this fragment instance's three click handlers, and
            // requireContext throws if the fragment is not attached.
            ItemAdapter(
                ::onWalletParameterClick,
                ::onResetParametersClick,
                ::onFilterParameterClick,
                requireContext()
            )
        }

        5 -> (delegate as PasscodeHost).run {
            // Each view comes from the binding cast to MainScreenBinding, so the host's binding
            // must be of that type.
            val views = listOf<View>(
                (binding as MainScreenBinding).statsPanel.root,
                (binding as MainScreenBinding).searchBar.root,
                (binding as MainScreenBinding).footerText,
                (binding as MainScreenBinding).statusText
            )

            AnimatorSet().apply {
                // The three steps run in order: fade out while moving to 130, jump to -80 with
                // zero duration, then slide back to 0 while fading in, for 200 + 0 + 100 = 300 ms
                // in total.
                playSequentially(
                    AnimatorSet().apply {
                        playTogether(
                            alpha(views, 0f),
                            translationY(views, 130f)
                        )

                        // onIgnored runs when the fade-out step ends, before the views jump and
                        // return.
                        addListener(AnimatorEndCallback {
                            onIgnored()
                        })

                        duration = 200
                    },
                    AnimatorSet().apply {
                        playTogether(
                            translationY(views, -80f)
                        )

                        duration = 0
                    },
                    AnimatorSet().apply {
                        playTogether(
                            translationY(views, 0f),
                            alpha(views, 1f)
                        )

                        duration = 100
                    }
                )
            }
        }

        6 -> {
            (delegate as SessionRequestDialog).dismiss()
        }

        7 -> {
            (delegate as SendViewModel).repository.load()
        }

        8 -> (delegate as MainFragment).run {
            // The border width is a dimension resource read in pixels and passed to the callback
            // along with the idle and drag handlers.
            val callback =
                BalanceTouchCallback(
                    onIdleAction = ::onIdleAction,
                    onStartDragging = ::onStartDragging,
                    borderWidth = requireContext().resources.getDimensionPixelOffset(R.dimen.balance_border_size)
                )

            // ItemTouchHelper does nothing until attachToRecyclerView is called, and this branch
            // does not call it.
            ItemTouchHelper(callback)
        }

        else -> (delegate as SessionRequestPresenter).run {
            // Every id not matched above lands here, so the delegate must then be a
            // SessionRequestPresenter.
            observables.merge(
                requestSubject,
                eventsSubject
            )
        }
    }
}
