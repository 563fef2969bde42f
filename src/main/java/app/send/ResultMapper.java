/*
 * Ignores its Unit input and returns a new SyncOutcome.Failed carrying the address captured at
 * construction.
 */
package app.send;

import address.AddressModel;
import func.ThrowingFunction;
import kotlin.Unit;

public final class ResultMapper<T, R> implements ThrowingFunction {
    public final AddressModel address;

    public ResultMapper(AddressModel address) {
        this.address = address;
    }

    @Override
    public final Object apply(Object obj) {
        Unit unit = (Unit) obj;
        return new OpenCryptoOperation.SyncOutcome.Failed(this.address);
    }
}
