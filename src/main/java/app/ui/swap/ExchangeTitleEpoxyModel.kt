/*
 * Epoxy model for a TextView heading: builder methods set its text and tap callback, and bind
 * copies both into the view.
 */
package app.ui.swap

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import io.noone.androidwallet.R

/** The heading over the exchange options; a tap tells [onExchangeTitleClickListener]. */
class ExchangeTitleEpoxyModel : EpoxyModel<TextView>() {
    private var title: String? = null
    private var onExchangeTitleClickListener: (() -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.view_exchange_title

    /**
     * Overridden to return this type, so id can be chained with the other builder calls.
     */
    override fun id(key: CharSequence?): ExchangeTitleEpoxyModel = apply { super.id(key) }

    fun title(value: String): ExchangeTitleEpoxyModel = apply { title = value }

    fun onExchangeTitleClickListener(listener: () -> Unit): ExchangeTitleEpoxyModel = apply { onExchangeTitleClickListener = listener }

    override fun bind(view: TextView) {
        view.text = title
        // The callback is read at tap time; while none is set, the tap does nothing.
        view.setOnClickListener { onExchangeTitleClickListener?.invoke() }
    }
}
