/*
 * Immutable pairing of exchange content with an exchange controller; ExchangeSendInputModel reads
 * it on unbind to remove its text watcher. It holds the same two fields as ControllerModelPair.
 */
package app.ui.swap;

import io.noone.exchange.ui.newexchange.adapter.NewExchangeController;

import state.ExchangeContent;

public final class ModelControllerPair {
    public final ExchangeContent model;
    public final NewExchangeController controller;

    public ModelControllerPair(ExchangeContent model, NewExchangeController controller) {
        this.model = model;
        this.controller = controller;
    }
}
