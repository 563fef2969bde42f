/*
 * Adds a single settings row after the base rows, wired to the settings callback, but only when
 * the content is DEX content.
 */
package io.noone.exchange.ui.exchangedetails.dex

import app.exchange.ui.ExchangeSettingsEpoxyModel
import entities.ExchangeDetailsContent
import entities.ExchangeDexContent
import app.exchange.model.ExchangeQuestion
import io.noone.exchange.ui.exchangedetails.adapter.ExchangeDetailsController

class ExchangeDetailsDexController(
    private val onSettingsClickListener: () -> Unit,
    onQuestionClickListener: (ExchangeQuestion) -> Unit
) : ExchangeDetailsController(onQuestionClickListener) {

    override fun buildContentModels(content: ExchangeDetailsContent) {
        (content as? ExchangeDexContent)?.let {
            // A fixed id is enough because at most one settings row is added per build.
            ExchangeSettingsEpoxyModel()
                .id("settings")
                .model(it.settings)
                .onClickAction(onSettingsClickListener)
                .addTo(this)
        }
    }

}
