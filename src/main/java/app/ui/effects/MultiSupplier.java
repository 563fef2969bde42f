/*
 * Function0 that picks its result by variant. Variant 0 returns Unit, variant 1 a fixed integer,
 * and any other builds a ChannelFactory from the app component's store.
 */
package app.ui.effects;

import io.noone.androidwallet.App;

import app.buy2.BuyFragment;

import state.StateKey;

import prefs.PreferenceKeys;

import models.StoredValue;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.wallet6.AppComponent;

import app.wallet6.ChannelFactory;

public final class MultiSupplier implements Function0 {

    public final int variant;

    public MultiSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                BuyFragment.Companion companion = BuyFragment.companion;
                // The int is boxed to an Integer. Reading the companion above has no effect on the
                // result.
                return 2131231120;
            default:
                StateKey<StoredValue> stateKey = PreferenceKeys.stateKey;
                AppComponent component = App.component;
                // A new ChannelFactory is made on each call, but it uses the store of the app
                // component the holder returns.
                AppComponent appComponent = App.AppComponentHolder.getAppComponent();
                return new ChannelFactory(appComponent.store);
        }
    }
}
