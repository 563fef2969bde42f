/*
 * Supplies a CatalogHolder and accepts a MarketFragment through register.
 */
package app.gif;

import app.market.MarketFragment;

import app.wallet6.CatalogHolder;

public interface ServiceHolder {

    CatalogHolder getService();

    void register(MarketFragment marketFragment);
}
