/*
 * Binds the exchange parameter row: the title, with an optional tappable question-mark icon after
 * it, then a progress indicator driven by `model.state`, then the description. Both `model` and
 * `onQuestionClickListener` must be set before `bind` runs. The `animator` field is shared with
 * the subclass's `unbind`, which cancels it.
 */
package app.exchange.ui

import android.animation.ValueAnimator
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.R
import app.databinding.ExchangeParameterBinding
import app.exchange.model.ExchangeParameterData
import app.exchange.model.ExchangeParameterState
import app.exchange.model.ExchangeQuestion
import app.fee.feeViewFactory
import app.ui.effects.UnderlinelessClickSpan
import app.ui.effects.hide
import app.ui.effects.show
import app.ui.epoxy.EpoxyModelBase
import app.ui.spans.DrawableClickSpan
import app.ui.spans.DrawablePosition

internal abstract class ExchangeParameterModel : EpoxyModelBase<ExchangeParameterHolder>(
    R.layout.view_exchange_parameter
) {

    /**
     * Lateinit: reading it before it is set throws, which is why `equals`, `hashCode` and
     * `toString` go through `modelOrNull`.
     */
    lateinit var model: ExchangeParameterData

    /**
     * Called through `QuestionClickListener` when the icon is tapped, so it must be set whenever
     * the question is not `Empty`.
     */
    lateinit var onQuestionClickListener: (ExchangeQuestion) -> Unit

    /**
     * Holds the running animator across binds. It is replaced by an `Animating` state whose
     * `animate` flag is set, and cleared by `Idle` or by `unbind`.
     */
    var animator: ValueAnimator? = null

    private val animatorFactory = feeViewFactory()

    // Null-tolerant reads of the lateinit properties, used by equals/hashCode/toString
    internal val modelOrNull: ExchangeParameterData?
        get() = if (this::model.isInitialized) model else null

    /**
     * Reports only whether a listener has been assigned, for the equality checks.
     */
    internal val hasQuestionClickListener: Boolean
        get() = this::onQuestionClickListener.isInitialized

    final override fun bind(holder: ExchangeParameterHolder) {
        val binding = holder.binding as ExchangeParameterBinding

        binding.title.apply {
            text = model.title

            // An `Empty` question leaves the plain title. Any other question adds the clickable
            // icon.
            when (val q = model.question) {
                is ExchangeQuestion.Empty -> {}
                else -> {
                    val image = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_question_mark)
                    val position = DrawablePosition.TO_END
                    // The click span is built even when `image` is null, but it is attached only
                    // when an image exists.
                    val click = DrawableClickSpan(image, QuestionClickListener(this@ExchangeParameterModel, q))
                    if (image != null) {
                        // `position` is fixed to `TO_END` above, so this is the only branch.
                        when (position) {
                            DrawablePosition.TO_END -> {
                                // Two non-breaking spaces; the last one is replaced by the clickable icon
                                val string = SpannableString(text.toString() + "\u00a0\u00a0")
                                // `ImageSpan` draws the drawable within its bounds, so the bounds
                                // are set to the drawable's intrinsic size.
                                image.setBounds(0, 0, image.intrinsicWidth, image.intrinsicHeight)
                                // The span covers only the last character. For the title "Rate" (4
                                // chars) the string has 6 chars, the span covers [5, 6), and the
                                // non-breaking space at index 4 stays visible as a gap.
                                string.setSpan(
                                    ImageSpan(image),
                                    string.length - 1,
                                    string.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                // The click span covers the same character as the image, so only a
                                // tap on the icon fires the listener.
                                string.setSpan(
                                    UnderlinelessClickSpan(click),
                                    string.length - 1,
                                    string.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                // Click spans in a `TextView` receive taps only through a link
                                // movement method.
                                movementMethod = LinkMovementMethod.getInstance()
                                // A highlight color of 0 is fully transparent, so the icon shows
                                // no highlight when tapped.
                                highlightColor = 0
                                // `text` was set from `model.title` above, so the spannable is
                                // built from the fresh title, not from a stale one.
                                setText(string, TextView.BufferType.SPANNABLE)
                            }
                        }
                    }
                }
            }
        }

        when (val state = model.state) {
            is ExchangeParameterState.Idle -> {
                // `Idle` stops the Lottie view and the progress animator, then hides both views.
                binding.animation.cancelAnimation()
                animator?.cancel()
                animator = null
                binding.indicator.hide()
                binding.animation.hide()
            }

            is ExchangeParameterState.Animating -> {
                // When `animate` is false the field is left untouched, so an animator from an
                // earlier bind keeps running.
                if (state.animate) {
                    // Cancelling first stops two animators from driving the same indicator.
                    animator?.cancel()
                    animator = animatorFactory(
                        state.id,
                        binding.indicator,
                    ).apply {
                        start()
                    }
                }

                // The Lottie view is stopped and hidden in both states.
                with(binding.animation) {
                    cancelAnimation()
                    hide()
                }

                binding.indicator.show()
            }
        }

        // The description is set last in every state.
        binding.description.text = model.description
    }
}
