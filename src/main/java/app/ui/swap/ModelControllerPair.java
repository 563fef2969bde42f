package app.ui.swap;

import io.noone.exchange.ui.newexchange.adapter.NewExchangeController;

import model.SwapModel;

/**
 * Holds the same pair as ControllerModelPair. This one is stored as the attach handler.
 */
public final class ModelControllerPair {
    public final SwapModel model;
    public final NewExchangeController controller;

    public ModelControllerPair(SwapModel model, NewExchangeController controller) {
        this.model = model;
        this.controller = controller;
    }
}
