/*
 * Supplies an RxChainMapper and accepts a TransactionDetailsFragment through register.
 */
package app.di.providers2;

import transaction.TransactionDetailsFragment;

import app.wallet6.RxChainMapper;

public interface ServiceRegistry {

    RxChainMapper getService();

    void register(TransactionDetailsFragment txDetailsFragment);
}
