/*
 * Returns the same SyncDogeWalletUseCase.Holder reference captured at construction on every call.
 */
package app.send;

import func.ThrowingSupplier;

public final class ValueSupplier implements ThrowingSupplier {
    public final SyncDogeWalletUseCase.Holder value;

    public ValueSupplier(SyncDogeWalletUseCase.Holder value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return this.value;
    }
}
