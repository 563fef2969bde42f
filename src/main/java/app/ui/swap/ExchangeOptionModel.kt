/*
 * The concrete option row model, using a fixed layout and the Epoxy GeneratedModel hooks. The
 * pre-bind and post-bind hooks check that the model was not changed after it was added to the
 * controller. Equality and hashing use the content and whether a listener is present, not the
 * listener itself. As a result, Epoxy diffing rebinds the row when its content changes but not
 * when only a new lambda is supplied. unbind removes the click listener, stops the loader and
 * empties the note.
 */
package app.ui.swap

import android.view.ViewParent
import app.exchange.options.ExchangeOptionContent
import app.exchange.provider.ExchangeProvider
import app.ui.swap.databinding.ExchangeOptionItem
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

class ExchangeOptionModel : ExchangeOptionBaseModel(2131558704), GeneratedModel<ExchangeOptionHolder> {
    override fun handlePostBind(holder: ExchangeOptionHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: ExchangeOptionHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Runs Epoxy's debug validation after adding, so later mutations of this model can be
        // detected by the bind hooks.
        addWithDebugValidation(controller)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ExchangeOptionModel) return false
        if (!super.equals(other)) return false
        val content = this.content
        // Two null contents count as equal. Otherwise the contents' own equals decides.
        if (if (content != null) content != other.content else other.content != null) return false
        // Only whether a listener is present is compared, so rebuilding the list with a fresh
        // lambda does not mark the row as changed.
        return (onClickListener == null) == (other.onClickListener == null)
    }

    override fun hashCode(): Int {
        val i = super.hashCode() * 28629151
        val content = this.content
        // The hash is built from the same parts as equals: the super hash, the content hash (0
        // when null) and 1 or 0 for listener presence.
        return (i + (content?.hashCode() ?: 0)) * 31 + (if (onClickListener != null) 1 else 0)
    }

    override fun id(id: Long): ExchangeOptionModel {
        super.id(id)
        return this
    }

    override fun id(key: CharSequence?): ExchangeOptionModel {
        super.id(key)
        return this
    }

    fun content(value: ExchangeOptionContent): ExchangeOptionModel = apply { content = value }

    fun onClickListener(listener: (ExchangeProvider) -> Unit): ExchangeOptionModel = apply { onClickListener = listener }

    override fun createNewHolder(viewParent: ViewParent): ExchangeOptionHolder {
        return ExchangeOptionHolder()
    }

    override fun toString(): String {
        return "BaseExchangeOptionEpoxyModel_{content=${content}}${super.toString()}"
    }

    /**
     * Removes the click listener so a recycled view cannot trigger this model's provider. It also
     * stops the loader and empties the note text.
     */
    override fun unbind(holder: ExchangeOptionHolder) {
        (holder.binding as ExchangeOptionItem).container.setOnClickListener(null)
        (holder.binding as ExchangeOptionItem).loader.cancelAnimation()
        (holder.binding as ExchangeOptionItem).note.text = ""
    }
}
