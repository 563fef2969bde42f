/*
 * Callback whose id picks what invoke supplies: id 0 returns Unit after reading ListScreen's
 * static binding delegate, id 1 a new ScreenState, and any other id a new ScreenComponent built
 * from the App's screen component builder.
 */
package screens;

import appgraph.AppComponent;
import appgraph.ScreenComponent;
import appgraph.ScreenComponentBuilder;

import bindings.ListScreenBinding;

import common.Unit;

import delegates.BindingDelegate;

import functions.Callback;

import io.noone.androidwallet.App;

import screenmodule.ScreenModule;

import states.ScreenState;

public final class ScreenSuppliers implements Callback {
    public final int elementSupplier;

    public ScreenSuppliers(int elementSupplier) {
        this.elementSupplier = elementSupplier;
    }

    @Override
    public final Object invoke() {
        switch (elementSupplier) {
            case 0:
                {
                    BindingDelegate<ListScreenBinding> delegate = ListScreen.bindingDelegate;
                    return Unit.INSTANCE;
                }
            case 1:
                return new ScreenState();
            default:
                {
                    AppComponent appComponent = App.appComponent;
                    ScreenComponentBuilder builder = App.Companion.getInstance().screenComponentBuilder();
                    // The module is set on the builder first and read back from it, so the
                    // component receives exactly this new ScreenModule together with whatever
                    // parent the builder already carries.
                    builder.module = new ScreenModule();
                    ScreenModule module = (ScreenModule) builder.module;
                    AppComponent parent = (AppComponent) builder.parent;
                    return new ScreenComponent(parent, module);
                }
        }
    }
}
