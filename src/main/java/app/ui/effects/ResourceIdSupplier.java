/*
 * Function0 that returns Unit for variant 0 and a fixed integer for any other variant.
 */
package app.ui.effects;

import app.buy2.BuyFragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ResourceIdSupplier implements Function0 {

    public final int variant;

    public ResourceIdSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            default:
                BuyFragment.Companion companion = BuyFragment.companion;
                // The int is boxed to an Integer; reading the companion does not affect it.
                return 2131231124;
        }
    }
}
