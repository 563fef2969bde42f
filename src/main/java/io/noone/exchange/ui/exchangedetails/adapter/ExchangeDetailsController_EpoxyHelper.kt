package io.noone.exchange.ui.exchangedetails.adapter

import app.exchange.ui.ExchangePreviewEpoxyModel
import com.airbnb.epoxy.ControllerHelper

/**
 * Epoxy's helper of [ExchangeDetailsController] and its subclasses (found by this name): before each
 * build it gives the controller a fresh preview row (id -1), as a model added once is not changed again.
 */
class ExchangeDetailsController_EpoxyHelper(private val controller: ExchangeDetailsController) : ControllerHelper<ExchangeDetailsController>() {
    override fun resetAutoModels() {
        controller.preview = ExchangePreviewEpoxyModel().also { it.resetId() }
    }
}
