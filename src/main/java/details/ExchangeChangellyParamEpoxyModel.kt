/*
 * Epoxy row for one Changelly sub-parameter of the exchange details list. model() stores the
 * param, and bind() writes its title and value into the holder's two-text binding. equals and
 * hashCode include the param, so a row whose param changed counts as a different model and is
 * bound again.
 */
package details

import android.view.ViewParent
import app.R
import app.databinding.ExchangeSettingsBinding
import app.ui.epoxy.EpoxyModelBase

/** One Changelly sub-parameter row of the exchange details list. */
internal class ExchangeChangellyParamEpoxyModel :
    EpoxyModelBase<ExchangeChangellyParamHolder>(R.layout.view_exchange_changelly_param) {

    var param: ExchangeChangellyParam? = null

    override fun bind(holder: ExchangeChangellyParamHolder) {
        // The holder always builds an ExchangeSettingsBinding, so this cast holds. A null param
        // sets both texts to null.
        with(holder.binding as ExchangeSettingsBinding) {
            title.text = param?.title
            description.text = param?.value
        }
    }

    override fun createNewHolder(viewParent: ViewParent): ExchangeChangellyParamHolder = ExchangeChangellyParamHolder()

    override fun id(key: CharSequence?): ExchangeChangellyParamEpoxyModel {
        super.id(key)
        return this
    }

    /**
     * The base class is told of the mutation before param changes.
     */
    fun model(model: ExchangeChangellyParam): ExchangeChangellyParamEpoxyModel {
        onMutation()
        this.param = model
        return this
    }

    override fun equals(other: Any?): Boolean =
        other is ExchangeChangellyParamEpoxyModel && super.equals(other) && param == other.param

    override fun hashCode(): Int =
        super.hashCode() * 31 + (param?.hashCode() ?: 0)
}
