/*
 * Epoxy model that binds a TextView to the fee error message. message() sets the text before
 * binding, and equals and hashCode include it, so a changed message makes Epoxy bind the view
 * again.
 */
package entities

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import io.noone.androidwallet.R

/** The exchange form's line telling that the fee of an option cannot be paid. */
class ExchangeFeeErrorMessageModel : EpoxyModel<TextView>() {
    private var message: String? = null

    override fun getDefaultLayout(): Int = R.layout.view_exchange_fee_error

    /**
     * Returns this typed as the subclass, so the builder chain can go on to message().
     */
    override fun id(key: CharSequence?): ExchangeFeeErrorMessageModel = apply { super.id(key) }

    fun message(value: String): ExchangeFeeErrorMessageModel = apply { message = value }

    /**
     * A model with no message set shows no text.
     */
    override fun bind(view: TextView) {
        view.text = message
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExchangeFeeErrorMessageModel || !super.equals(other)) return false
        return message == other.message
    }

    override fun hashCode(): Int = 31 * super.hashCode() + (message?.hashCode() ?: 0)
}
