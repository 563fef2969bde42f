/*
 * Function0 whose result depends on variant and target. Variant 0 looks up an ImageView inside a
 * LoadingErrorView, 1 wraps a ViewModelHolder in a HolderBinding, 2 reads the wallet id from a
 * Bundle, and any other builds an Rx pipeline from a TonDataGateway. The target's type must match
 * its variant, or the cast throws ClassCastException.
 */
package app.ui.effects;

import android.os.Bundle;
import android.widget.ImageView;

import io.noone.ui_components.ui.LoadingErrorView;

import viewmodels.ViewModelHolder;

import bindings.HolderBinding;

import app.ton.gateway.TonDataGateway;

import app.ton.gateway.WalletAddressExtractor;

import app.ton.gateway.FirstElementSelector;

import app.ton.gateway.GatewayMapper;

import kotlin.jvm.functions.Function0;

public final class ViewSupplier implements Function0 {
    public final int variant;
    public final Object target;

    public ViewSupplier(Object obj, int variant) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Object obj = this.target;
                int defaultState = LoadingErrorView.defaultState;
                // findViewById returns null when no view has this id, and the null is returned as
                // is.
                return (ImageView) ((LoadingErrorView) obj).findViewById(2131362416);
            case 1:
                return new HolderBinding<>((ViewModelHolder) this.target);
            case 2:
                Bundle bundle = (Bundle) this.target;
                if (bundle != null) {
                    // A null bundle and a missing or null "args_wallet_id" both fall through to
                    // the IllegalArgumentException below.
                    Object obj2 = bundle.getString("args_wallet_id");
                    if (obj2 != null) {
                        return obj2;
                    }
                }
                throw new IllegalArgumentException("Wallet id is required");
            default:
                TonDataGateway gateway = (TonDataGateway) this.target;
                // firstOrError turns the Flowable into a Single holding its first item, and an
                // empty source ends in an error. That item then passes through the address
                // extractor, the gateway-bound mapper and the first-element selector, in that
                // order.
                io.reactivex.rxjava3.core.Flowable source = gateway.source.fetch();
                return source.firstOrError().map(WalletAddressExtractor.INSTANCE).map(new GatewayMapper<>(gateway)).map(FirstElementSelector.INSTANCE);
        }
    }
}
