/*
 * Draws the details stage of the paper flow from a DetailsState. It fills the fee section's texts
 * and icon and switches between the fee amount and a running loader. It also hides the header,
 * progress and heading, shows the fee section, and fades the status view and the fee section in
 * together. Any earlier animator stored on the fragment is cancelled before the new one starts.
 * The memo views appear only when both memo fields are present.
 */
package wallet.paper

import android.animation.AnimatorSet
import app.ui.binding2.FeeLayoutBinding
import extensions.FragmentExtensions
import presentation.BindingHelper
import app.ui.effects.ViewUtils

class PaperDetailsRenderer(private val receiver: PaperFragment) :
    Function1<PaperState.DetailsState, Unit> {

    /**
     * Every view is reached by casting receiver.binding to FeeLayoutBinding, so the fragment's
     * binding must have that type or the cast throws.
     */
    override operator fun invoke(state: PaperState.DetailsState) {

        with(receiver.binding as FeeLayoutBinding) {
            ViewUtils.loadIcon(
                28,
                feeSection.feeIcon,
                null,
                state.lightIcon,
                state.darkIcon,
                false
            )
        }

        with(receiver.binding as FeeLayoutBinding) {
            feeSection.titleView.text = state.title
        }

        with(receiver.binding as FeeLayoutBinding) {
            feeSection.fiatAmountView.text = state.fiatAmount
        }

        with(receiver.binding as FeeLayoutBinding) {
            feeSection.receiverView.text = state.receiverAddress
        }

        // When a fee is known, the amount is shown, the row as feeVisible says, and the loader is
        // stopped and hidden. When there is none, the row is hidden and the loader is shown, running,
        // in its place.
        state.feeAmount?.let { amount ->

            with(receiver.binding as FeeLayoutBinding) {
                feeSection.feeAmountView.text = amount
            }

            with(receiver.binding as FeeLayoutBinding) {
                ViewUtils.show(feeSection.feeAmountView)
            }

            if (state.feeVisible) {

                with(receiver.binding as FeeLayoutBinding) {
                    ViewUtils.show(feeSection.feeRow)
                }

            } else {

                with(receiver.binding as FeeLayoutBinding) {
                    ViewUtils.hide(feeSection.feeRow)
                }

            }

            with(receiver.binding as FeeLayoutBinding) {
                feeSection.feeLoader.stopLoading()
            }

            with(receiver.binding as FeeLayoutBinding) {
                ViewUtils.hide(feeSection.feeLoader)
            }

        } ?: run {

            with(receiver.binding as FeeLayoutBinding) {
                ViewUtils.hide(feeSection.feeAmountView)
            }

            with(receiver.binding as FeeLayoutBinding) {
                ViewUtils.hide(feeSection.feeRow)
            }

            with(receiver.binding as FeeLayoutBinding) {
                ViewUtils.show(feeSection.feeLoader)
            }

            with(receiver.binding as FeeLayoutBinding) {
                feeSection.feeLoader.startLoading()
            }

        }

        with(receiver.binding as FeeLayoutBinding) {
            feeSection.feeTitleView.text = state.feeTitle
        }

        with(receiver.binding as FeeLayoutBinding) {
            feeSection.subtitleView.text = state.subtitle
        }


        // currentState() must be a NetworkHolder here, or the cast throws ClassCastException;
        // bindTo is called again on every render.
        with(receiver.binding as FeeLayoutBinding) {
            BindingHelper.bindTo(
                FragmentExtensions.clicks(feeSection.actionButton),
                (receiver.currentState() as NetworkHolder).actionButtonClicks
            )
        }

        with(receiver.binding as FeeLayoutBinding) {
            ViewUtils.hide(headerInclude.headerRoot)
        }

        with(receiver.binding as FeeLayoutBinding) {
            ViewUtils.hide(progress)
        }

        with(receiver.binding as FeeLayoutBinding) {
            ViewUtils.hide(heading)
        }

        with(receiver.binding as FeeLayoutBinding) {
            ViewUtils.show(feeSection.feeRoot)
        }

        with(receiver.binding as FeeLayoutBinding) {
            heading.setText(2131952395)
        }

        // Fade in the status view and the fee section together
        receiver.animator?.cancel()
        // A new set is built on each call; the earlier one was cancelled just above, so fades
        // started by this renderer do not run at the same time.
        val animator = AnimatorSet()
        animator.playTogether(
            with(receiver.binding as FeeLayoutBinding) {
                ViewUtils.fadeTo(statusView, 1.0f, 0L, 0L, null, 0, null, 62)
            },
            with(receiver.binding as FeeLayoutBinding) {
                ViewUtils.fadeTo(feeSection.feeRoot, 1.0f, 0L, 0L, null, 0, null, 62)
            }
        )
        // AnimatorSet's duration is applied to each child, so both fades last 250 ms.
        animator.duration = 250L
        // Stored on the fragment so that the next call can cancel it.
        receiver.animator = animator
        animator.start()


        with(receiver.binding as FeeLayoutBinding) {
            // The status text comes from a string resource, not from the state.
            statusView.text = receiver.getString(2131952783)
        }

        with(receiver.binding as FeeLayoutBinding) {
            ViewUtils.hide(placeholder)
        }

        // Memo handle
        val memo = state.memo
        val memoTitle = state.memoTitle
        // Both values must be non-null for the memo to show; with memo "abc" but memoTitle null,
        // the else branch hides both views.
        if (memo != null && memoTitle != null) {

            with(receiver.binding as FeeLayoutBinding) {
                feeSection.memoTitleView.text = memoTitle
            }

            with(receiver.binding as FeeLayoutBinding) {
                ViewUtils.show(feeSection.memoTitleView)
            }

            with(receiver.binding as FeeLayoutBinding) {
                feeSection.memoView.text = memo
            }

            with(receiver.binding as FeeLayoutBinding) {
                ViewUtils.show(feeSection.memoView)
            }

        } else {

            with(receiver.binding as FeeLayoutBinding) {
                ViewUtils.hide(feeSection.memoView)
            }

            with(receiver.binding as FeeLayoutBinding) {
                ViewUtils.hide(feeSection.memoTitleView)
            }

        }
    }
}
