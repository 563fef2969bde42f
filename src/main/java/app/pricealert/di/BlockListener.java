/*
 * Single-method callback that hands a PriceAlertFragment to its implementer through onBlock.
 */
package app.pricealert.di;

import app.alerts.edit.PriceAlertFragment;

public interface BlockListener {
    void onBlock(PriceAlertFragment fragment);
}
