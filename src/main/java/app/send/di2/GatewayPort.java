package app.send.di2;

import app.wallet6.AddressSyncStep;
import app.wallet6.GatewayRequest;

import app.send2.SendFragment;

/**
 * Supplies request and response objects and dispatches to a send fragment.
 */
public interface GatewayPort {
    GatewayRequest openRequest();

    AddressSyncStep openResponse();

    void dispatch(SendFragment sendFragment);
}
