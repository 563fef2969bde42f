/*
 * Adds one sub-parameter row per Changelly param after the base rows; any other content type adds
 * nothing.
 */
package io.noone.exchange.ui.exchangedetails.changelly

import details.ExchangeChangellyParamEpoxyModel
import entities.ExchangeDetailsChangellyContent
import entities.ExchangeDetailsContent
import app.exchange.model.ExchangeQuestion
import io.noone.exchange.ui.exchangedetails.adapter.ExchangeDetailsController

class ExchangeDetailsChangellyController(
    onQuestionClickListener: (ExchangeQuestion) -> Unit
) : ExchangeDetailsController(onQuestionClickListener) {

    override fun buildContentModels(content: ExchangeDetailsContent) {
        val changellyContent = (content as? ExchangeDetailsChangellyContent) ?: return
        // String ids with a sub_param_ prefix give these rows keys distinct from the base rows'
        // plain integer index ids. For example, base row 0 uses 0 and this row uses "sub_param_0".
        changellyContent.params.forEachIndexed { index, param ->
            ExchangeChangellyParamEpoxyModel()
                .id("sub_param_$index")
                .model(param)
                .addTo(this)
        }
    }

}
