/*
 * Immutable pairing of an exchange controller with exchange content; ExchangeSendInputModel reads
 * both after each bind to rebind its text watcher. The constructor takes the model first.
 */
package app.ui.swap;

import io.noone.exchange.ui.newexchange.adapter.NewExchangeController;

import state.ExchangeContent;

public final class ControllerModelPair {
    public final NewExchangeController controller;
    public final ExchangeContent model;

    public ControllerModelPair(ExchangeContent model, NewExchangeController controller) {
        this.controller = controller;
        this.model = model;
    }
}
