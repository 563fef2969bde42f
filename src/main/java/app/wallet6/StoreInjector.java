/*
 * Hands storeProvider's presenter to a TransactionsScreen. storeProvider is a public field left
 * null until assigned, and it must be set before resolveStore is called.
 */
package app.wallet6;

import dagger.internal.Factory;
import app.elneren.factory.StoreFactory;
import notifications.TransactionNotificationsPm;
import notifications.TransactionsScreen;

public final class StoreInjector implements StoreFactory {
    public Factory<TransactionNotificationsPm> storeProvider;

    @Override
    public void resolveStore(TransactionsScreen instance) {
        instance.presenter = storeProvider.get();
    }
}
