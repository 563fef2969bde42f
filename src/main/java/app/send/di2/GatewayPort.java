/*
 * Contract pairing a GatewayRequest opener and an AddressSyncComponentImpl opener with a dispatch
 * step that takes a SendFragment.
 */
package app.send.di2;

import app.wallet6.AddressSyncComponentImpl;
import app.wallet6.GatewayRequest;

import app.send2.SendFragment;

public interface GatewayPort {
    GatewayRequest openRequest();

    AddressSyncComponentImpl openResponse();

    void dispatch(SendFragment sendFragment);
}
