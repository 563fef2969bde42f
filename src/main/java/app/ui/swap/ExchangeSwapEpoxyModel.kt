/*
 * Epoxy model for the swap button. Builder methods set its enabled flag and click callback, and
 * bind applies both to the view. equals and hashCode cover both fields, so Epoxy rebinds when
 * either changes.
 */
package app.ui.swap

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import io.noone.androidwallet.R

/** The button between the two sides of the exchange form that swaps them; [content] is whether it can be used. */
class ExchangeSwapEpoxyModel : EpoxyModel<View>() {
    private var content = false
    private var onClickListener: (() -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.view_exchange_swap_button

    override fun id(key: CharSequence?): ExchangeSwapEpoxyModel = apply { super.id(key) }

    fun content(value: Boolean): ExchangeSwapEpoxyModel = apply { content = value }

    fun onClickListener(listener: () -> Unit): ExchangeSwapEpoxyModel = apply { onClickListener = listener }

    override fun bind(view: View) {
        view.isEnabled = content
        // The callback is read when the tap happens, so a model with no callback set ignores taps.
        view.setOnClickListener { onClickListener?.invoke() }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExchangeSwapEpoxyModel || !super.equals(other)) return false
        // Lambdas are compared by reference, so passing a new lambda on each build makes the model
        // differ and causes a rebind.
        return content == other.content && onClickListener == other.onClickListener
    }

    /**
     * Combines super's hash, content and the listener with the multiplier 31, the same fields that
     * equals compares.
     */
    override fun hashCode(): Int =
        31 * (31 * super.hashCode() + content.hashCode()) + (onClickListener?.hashCode() ?: 0)
}
