/*
 * Child holder created by ContactFactory.newContact. label, both prices and count start null, and
 * the FeatureComponent argument is not stored.
 */
package app.wallet6;

import java.math.BigDecimal;

public final class PriceHolder {
    public final AppComponent component;
    public String label;
    public BigDecimal maxPrice;
    public BigDecimal minPrice;
    public Long count;
    public final ContactFactory handler;

    public PriceHolder(AppComponent component, FeatureComponent feature, ContactFactory handler) {
        this.component = component;
        this.handler = handler;
    }
}
