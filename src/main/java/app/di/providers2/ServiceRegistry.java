package app.di.providers2;

import app.transaction.details.TxDetailsFragment;

import app.wallet6.RxChainMapper;

/**
 * Supplies an RxChainMapper and accepts a transaction details fragment for registration.
 */
public interface ServiceRegistry {

    RxChainMapper getService();

    void register(TxDetailsFragment txDetailsFragment);
}
