package app.ui.swap;

import io.noone.exchange.ui.newexchange.adapter.NewExchangeController;

import model.SwapModel;

public final class ControllerModelPair {
    public final NewExchangeController controller;
    public final SwapModel model;

    /**
     * Arguments come model first, even though the fields list the controller first.
     */
    public ControllerModelPair(SwapModel model, NewExchangeController controller) {
        this.controller = controller;
        this.model = model;
    }
}
