package app.ui.effects;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Does nothing and returns Unit. Behaves exactly like UnitSupplier.
 */
public final class UnitSupplierAlt implements Function0 {

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
