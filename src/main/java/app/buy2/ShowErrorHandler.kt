/*
 * Shows or hides the error label of a BuyFragment from a BuyErrorModel, animating it with the
 * fragment's contentAnimator.
 */
package app.buy2

import app.buy2.model.BuyErrorModel
import app.ui.effects.ViewUtils

class ShowErrorHandler(private val receiver: BuyFragment): (BuyErrorModel) -> Unit {

    override fun invoke(p0: BuyErrorModel) {
        val isVisible = p0.isVisible
        // This local receiver shadows the field and names the animator; this.receiver is still the
        // fragment.
        val receiver = this.receiver.contentAnimator
        when(isVisible) {
            true -> {
                ViewUtils.hide(this.receiver.binding.tvTermsAndConditions)
                ViewUtils.show(this.receiver.binding.tvError)
                this.receiver.binding.tvError.text = p0.message

                // The model's actionText becomes a link in the message that runs RetryAction with
                // this model.
                this.receiver.binding.tvError.apply {
                    ViewUtils.setLinks(
                        this,
                        arrayOf(
                            Pair(
                                p0.actionText,
                                RetryAction(
                                    p0,
                                    this@ShowErrorHandler.receiver
                                )
                            )
                        ),
                        ViewUtils.getThemeColor(this@ShowErrorHandler.receiver, android.R.attr.textColorPrimary),

                        true
                    )
                }
                // Clears the set's listeners, including any ErrorAnimatorListener left by an
                // earlier hide, then restarts the fade-in; the alpha update listener sits on the
                // inner ValueAnimator, so it survives.
                receiver.removeAllListeners().also {
                    receiver.cancel()
                }
                receiver.start()
            }
            else -> {
                receiver.reverse().also {
                    receiver.addListener(ErrorAnimatorListener(this.receiver))
                }
            }
        }
    }


}
