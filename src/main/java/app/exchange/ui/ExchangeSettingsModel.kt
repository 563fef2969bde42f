/*
 * Abstract base that binds a settings row's title, its description and its root click.
 */
package app.exchange.ui

import app.databinding.ExchangeSettingsBinding
import app.exchange.model.ExchangeSettingsData
import app.ui.epoxy.EpoxyModelBase

internal abstract class ExchangeSettingsModel(
    layoutId : Int
) : EpoxyModelBase<ExchangeSettingsHolder>(layoutId) {

    lateinit var model: ExchangeSettingsData

    /**
     * When this is null, a tap on the row does nothing.
     */
    var onClickAction: (() -> Unit)? = null

    // Null-tolerant read of the lateinit model, used by equals/hashCode/toString
    internal val modelOrNull: ExchangeSettingsData?
        get() = if (this::model.isInitialized) model else null

    final override fun bind(holder: ExchangeSettingsHolder) {
        with(holder.binding as ExchangeSettingsBinding) {
            title.text = model.title
            description.text = model.description
            // The listener reads `onClickAction` at tap time, so a later assignment takes effect
            // without a rebind.
            root.setOnClickListener { onClickAction?.invoke() }
        }
    }
}
