/*
 * Binds one exchange parameter row and keeps its Epoxy identity. The builder setters `model` and
 * `onQuestionClickListener` first call `onMutation()` and then fill the lateinit fields that
 * `ExchangeParameterModel.bind` reads. `equals` and `hashCode` compare the row's data and only
 * whether a question listener is set, so Epoxy decides whether to rebind based on content.
 * `unbind` stops the progress animator that `bind` may have started.
 */
package app.exchange.ui

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import app.exchange.model.ExchangeParameterData
import app.exchange.model.ExchangeQuestion

internal class ExchangeParameterEpoxyModel : ExchangeParameterModel(), GeneratedModel<ExchangeParameterHolder> {

    /**
     * Cancels and drops any animator that `bind` started for this holder's indicator, so the
     * animator does not keep running after the view is recycled.
     */
    override fun unbind(holder: ExchangeParameterHolder) {
        animator?.cancel()
        animator = null
    }

    override fun handlePostBind(
        holder: ExchangeParameterHolder,
        changeType: Int
    ) {
        // Runs after binding and checks, using the hash recorded when the model was added, that
        // `bind` itself did not change the model.
        validateStateHasNotChangedSinceAdded(
            "The model was changed during the bind call.",
            changeType
        )
    }

    override fun handlePreBind(
        viewHolder: EpoxyViewHolder,
        holder: ExchangeParameterHolder,
        changeType: Int
    ) {
        // Runs before binding and checks that nothing changed the model between `addTo` and now.
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            changeType
        )
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Records the model's state on the controller so that the pre-bind and post-bind checks
        // have a baseline to compare against.
        addWithDebugValidation(controller)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ExchangeParameterEpoxyModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        // Uses `modelOrNull` so that comparing a model whose data was never set does not throw on
        // the uninitialized lateinit.
        if (modelOrNull != other.modelOrNull) {
            return false
        }
        // Compares only whether a listener exists, never the lambdas themselves, so a fresh lambda
        // on each controller build does not count as a change.
        return hasQuestionClickListener == other.hasQuestionClickListener
    }

    override fun hashCode(): Int {
        // Combines the same fields that `equals` uses, so equal models always produce equal
        // hashes.
        val result = super.hashCode() * 28629151
        return (result + (modelOrNull?.hashCode() ?: 0)) * 31 + (if (hasQuestionClickListener) 1 else 0)
    }

    override fun id(id: Long): ExchangeParameterEpoxyModel {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): ExchangeParameterEpoxyModel {
        super.id(*ids)
        return this
    }

    fun model(model: ExchangeParameterData): ExchangeParameterEpoxyModel {
        // Must come before the assignment so that Epoxy can reject changes made after the model
        // was added.
        onMutation()
        this.model = model
        return this
    }

    fun onQuestionClickListener(listener: (ExchangeQuestion) -> Unit): ExchangeParameterEpoxyModel {
        onMutation()
        this.onQuestionClickListener = listener
        return this
    }

    /**
     * The holder needs nothing from the parent, so the argument is ignored.
     */
    override fun createNewHolder(viewParent: ViewParent): ExchangeParameterHolder = ExchangeParameterHolder()

    override fun toString(): String =
        "ExchangeParameterEpoxyModel_{model=" + modelOrNull + "}" + super.toString()
}
