/*
 * Base Epoxy controller for exchange details. Assigning content or showError schedules a rebuild.
 * The rebuild emits the shared preview model, then one parameter row per entry keyed by its index,
 * then whatever a subclass adds in buildContentModels.
 */
package io.noone.exchange.ui.exchangedetails.adapter

import com.airbnb.epoxy.EpoxyController
import app.exchange.ui.ExchangeParameterEpoxyModel
import app.exchange.ui.ExchangePreviewEpoxyModel
import entities.ExchangeDetailsContent
import app.exchange.model.ExchangeQuestion
import errors.ShowErrorState

abstract class ExchangeDetailsController(
    private val onQuestionClickListener: (ExchangeQuestion) -> Unit
) :
    EpoxyController() {

    var showError: ShowErrorState = ShowErrorState(null, null, 14, false)
        set(value) {
            field = value
            requestModelBuild()
        }
    var content: ExchangeDetailsContent? = null
        set(value) {
            field = value
            requestModelBuild()
        }
    /**
     * Must be assigned before the first build with non-null content, or buildModels throws on
     * first access.
     */
    internal lateinit var preview: ExchangePreviewEpoxyModel

    override fun buildModels() {
        // Nothing is built while content is null, so the screen stays empty until submitContent or
        // the setter runs.
        val current = content ?: return
        preview.content(current.preview())
        preview.addTo(this)

        current.parameters().forEachIndexed { index, data ->
            ExchangeParameterEpoxyModel()
                .id(index)
                .model(data)
                .onQuestionClickListener(onQuestionClickListener)
                .addTo(this)
        }
        buildContentModels(content = current)
    }

    open fun buildContentModels(content: ExchangeDetailsContent) {}

    fun submitContent(data: ExchangeDetailsContent) {
        content = data
    }
}
