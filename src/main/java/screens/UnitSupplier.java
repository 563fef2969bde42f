/*
 * Returns Unit.INSTANCE after reading ListScreen.bindingDelegate, which initialises ListScreen's
 * static state first; ScreenSuppliers id 0 does the same.
 */
package screens;

import bindings.ListScreenBinding;

import common.Unit;

import delegates.BindingDelegate;

import functions.Callback;

public final class UnitSupplier implements Callback {
    @Override
    public final Object invoke() {
        BindingDelegate<ListScreenBinding> delegate = ListScreen.bindingDelegate;
        return Unit.INSTANCE;
    }
}
