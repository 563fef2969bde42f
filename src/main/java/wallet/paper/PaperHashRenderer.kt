/*
 * Draws the hash stage of the paper flow from a HashState. It hides the header and the fee section
 * that PaperDetailsRenderer shows, shows the hash section and starts the progress loader. It then
 * fills the heading, sender, receiver and hash texts and loads the participant icon. Each view is
 * reached by casting receiver.binding to FeeLayoutBinding, which throws if the fragment's binding
 * has another type.
 */
package wallet.paper

import app.ui.binding2.FeeLayoutBinding
import app.ui.effects.ViewUtils

class PaperHashRenderer(private val receiver: PaperFragment) :
    Function1<PaperState.HashState, Unit> {

    override operator fun invoke(state: PaperState.HashState) {

        with(
            with(receiver.binding as FeeLayoutBinding) {
                (headerInclude.headerRoot)
            }
        ) {
            ViewUtils.hide(this)
        }

        with(
            with(receiver.binding as FeeLayoutBinding) {
                (feeSection.feeRoot)
            }
        ) {
            ViewUtils.hide(this)
        }

        with(
            with(receiver.binding as FeeLayoutBinding) {
                (hashSection.hashRoot)
            }
        ) {
            ViewUtils.show(this)
        }

        with(
            with(receiver.binding as FeeLayoutBinding) {
                (progress)
            }
        ) {
            // The loader is started here but not made visible, so its visibility stays as the
            // previous render left it.
            startLoading()
        }

        with(
            with(receiver.binding as FeeLayoutBinding) {
                (heading)
            }
        ) {
            // title, sender and receiver are nullable in HashState; setting a null text leaves the
            // TextView empty.
            text = state.title
        }

        with(
            with(receiver.binding as FeeLayoutBinding) {
                (hashSection.participants.senderView)
            }
        ) {
            text = state.sender
        }

        with(
            with(receiver.binding as FeeLayoutBinding) {
                (hashSection.participants.receiverView)
            }
        ) {
            text = state.receiver
        }

        with(
            with(receiver.binding as FeeLayoutBinding) {
                (hashSection.hashDetails.label)
            }
        ) {
            // The label text comes from a string resource rather than from the state.
            text = receiver.getString(2131952787)
        }

        with(
            with(receiver.binding as FeeLayoutBinding) {
                (hashSection.hashDetails.hashView)
            }
        ) {
            text = state.hash
        }


        with(receiver.binding as FeeLayoutBinding) {
            ViewUtils.loadIcon(
                28,
                hashSection.participants.participantIcon,
                null,
                state.lightIcon,
                state.darkIcon,
                false
            )
        }
    }


}
