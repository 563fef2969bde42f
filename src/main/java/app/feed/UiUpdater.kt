package app.feed

import app.ui.binding2.FeeLayoutBinding
import bindings.TimerLayoutBinding
import errors.ReplyError
import feestate.FeeState
import feeview.TransactionFeeLayout
import inquiries.InquiryHandler
import lists.SingleLists
import replies.ErrorResponse
import timeout.IdleTimerFragment

/**
 * Function whose behaviour is selected by [kind]:
 *   0: stores the negated flag on a [FeedScreen]
 *   1: shows the current fee state's texts in a [TransactionFeeLayout]
 *   2: shows the elapsed value on the idle timer's progress bar
 *   else: builds an error response for an [InquiryHandler]
 */
class UiUpdater(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (kind) {
        // The value is stored inverted, so true sets detailsHidden to false.
        0 -> { (target as FeedScreen).detailsHidden = !(o as Boolean); Unit }
        1 -> {
            // This kind is valid only while the current state is Loaded. Any other state makes the
            // cast throw.
            val f = target as TransactionFeeLayout
            (f.binding as FeeLayoutBinding).primaryText.setText((f.currentState() as FeeState.Loaded).title)
            (f.binding as FeeLayoutBinding).secondaryText.setText((f.currentState() as FeeState.Loaded).subtitle)
            Unit
        }
        2 -> {
            val value = o as Long
            val binding = (target as IdleTimerFragment).binding
            (binding!! as TimerLayoutBinding).timer.progressBar.setProgress(value.toInt(), true)
            Unit
        }
        else -> ErrorResponse((target as InquiryHandler).requestId, "-1", SingleLists.of(ReplyError.INTERNAL))
    }
}
