package app.exchange.ui

import android.view.ViewGroup
import app.R
import app.databinding.ExchangeSettingsBinding
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GeneratedModel

internal class ExchangeSettingsEpoxyModel : ExchangeSettingsModel(
    R.layout.view_exchange_settings
), GeneratedModel<ExchangeSettingsHolder> {

    override fun unbind(holder: ExchangeSettingsHolder) {
        (holder.binding as ExchangeSettingsBinding).run {
            // Clears the listener so the recycled view no longer refers to this model.
            root.setOnClickListener(null)
        }
    }

    override fun a(
        changeType: Int,
        holder: ExchangeSettingsHolder
    ) {
        q(
            changeType,
            "The model was changed during the bind call."
        )
    }

    override fun b(
        changeType: Int,
        holder: ExchangeSettingsHolder
    ) {
        q(
            changeType,
            "The model was changed between being added to the controller and being bound."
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
        if (modelOrNull != other.modelOrNull) {
            return false
        }
        // Only whether an action is set matters; swapping one lambda for another does not make
        // models unequal.
        return (onClickAction == null) == (other.onClickAction == null)
    }

    override fun hashCode(): Int {
        val result = super.hashCode() * 28629151
        // Adds 1 when an action is set, matching the presence check in equals.
        return (result + (modelOrNull?.hashCode() ?: 0)) * 31 + (if (onClickAction != null) 1 else 0)
    }

    override fun id(id: Long): ExchangeSettingsEpoxyModel {
        super.id(id)
        return this
    }

    override fun s(viewParent: ViewGroup): ExchangeSettingsHolder = ExchangeSettingsHolder()

    override fun toString(): String =
        "ExchangeSettingsEpoxyModel_{model=" + modelOrNull + "}" + super.toString()
}
