/*
 * Binds a settings row and keeps its Epoxy identity. The layout is passed to
 * `ExchangeSettingsModel`, which binds the title, the value and the root click handler. The
 * setters call `onMutation()` before they store data. `equals` and `hashCode` use the data and
 * only whether a click action exists. `unbind` removes the root listener that `bind` installs.
 */
package app.exchange.ui

import android.view.ViewParent
import app.R
import app.databinding.ExchangeSettingsBinding
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import app.exchange.model.ExchangeSettingsData

internal class ExchangeSettingsEpoxyModel : ExchangeSettingsModel(
    R.layout.view_exchange_settings
), GeneratedModel<ExchangeSettingsHolder> {

    override fun unbind(holder: ExchangeSettingsHolder) {
        (holder.binding as ExchangeSettingsBinding).run {
            // Clears the listener `bind` set, so a recycled root view no longer calls this model's
            // action.
            root.setOnClickListener(null)
        }
    }

    override fun handlePostBind(
        holder: ExchangeSettingsHolder,
        changeType: Int
    ) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed during the bind call.",
            changeType
        )
    }

    override fun handlePreBind(
        viewHolder: EpoxyViewHolder,
        holder: ExchangeSettingsHolder,
        changeType: Int
    ) {
        // Checks that the model was not changed after `addTo` and before this bind.
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            changeType
        )
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ExchangeSettingsEpoxyModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        // `modelOrNull` keeps the comparison from throwing when the data was never set.
        if (modelOrNull != other.modelOrNull) {
            return false
        }
        // Two models are equal here when both have an action or both have none. Different lambdas
        // still count as equal.
        return (onClickAction == null) == (other.onClickAction == null)
    }

    override fun hashCode(): Int {
        val result = super.hashCode() * 28629151
        // Hashes the same facts that `equals` compares: the data and a flag of 1 when an action is
        // present.
        return (result + (modelOrNull?.hashCode() ?: 0)) * 31 + (if (onClickAction != null) 1 else 0)
    }

    override fun id(id: Long): ExchangeSettingsEpoxyModel {
        super.id(id)
        return this
    }

    /**
     * Lets the row be keyed by a string instead of a number.
     */
    override fun id(key: CharSequence?): ExchangeSettingsEpoxyModel {
        super.id(key)
        return this
    }

    fun model(model: ExchangeSettingsData): ExchangeSettingsEpoxyModel {
        onMutation()
        this.model = model
        return this
    }

    /**
     * A null action is allowed. `bind` still sets a click listener, so the row stays clickable,
     * but a tap does nothing.
     */
    fun onClickAction(action: (() -> Unit)?): ExchangeSettingsEpoxyModel {
        onMutation()
        this.onClickAction = action
        return this
    }

    override fun createNewHolder(viewParent: ViewParent): ExchangeSettingsHolder = ExchangeSettingsHolder()

    override fun toString(): String =
        "ExchangeSettingsEpoxyModel_{model=" + modelOrNull + "}" + super.toString()
}
