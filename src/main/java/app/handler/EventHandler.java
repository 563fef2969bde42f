/*
 * Callback contract that is handed a CheckPinFragment.
 */
package app.handler;

import app.pin.flow.CheckPinFragment;

public interface EventHandler {
    void handleEvent(CheckPinFragment checkPinFragment);
}
