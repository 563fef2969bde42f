package io.noone.exchange.ui.newexchange.adapter

import app.ui.swap.ExchangeGetInputModel
import app.ui.swap.ExchangeSendInputModel
import com.airbnb.epoxy.ControllerHelper

/**
 * Epoxy's helper of [NewExchangeController] (found by this name): before each build it gives the
 * controller fresh input rows, each with its fixed id, so a changed form is seen as changed rows.
 */
class NewExchangeController_EpoxyHelper(private val controller: NewExchangeController) : ControllerHelper<NewExchangeController>() {
    override fun resetAutoModels() {
        controller.sendInputModel = ExchangeSendInputModel().also { it.assignFixedId() }
        controller.getInputModel = ExchangeGetInputModel().also { it.assignFixedId() }
    }
}
