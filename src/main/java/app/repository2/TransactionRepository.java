/*
 * Transaction contract centered on EvmWallet. cancelTransaction takes one, and confirmTransaction
 * produces one from a Wallet through a Kotlin Continuation. submitTransaction also takes one with
 * a Continuation. Listing and pending lookups use RxJava Single and Flowable, the state stream is
 * keyed by a FiatCurrency, and updateTransaction pairs an AlertRecord with a string.
 */
package app.repository2;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.core.Flowable;

import io.reactivex.rxjava3.core.Single;

import app.evm.EvmWallet;

import wallet.Wallet;

import kotlin.coroutines.Continuation;

import currency.FiatCurrency;

import alerts.AlertRecord;

public interface TransactionRepository {
    Completable cancelTransaction(EvmWallet evmWallet);

    Object confirmTransaction(Wallet wallet, Continuation<? super EvmWallet> assetSearchContinuation);

    Completable deleteTransactions(List list);

    Flowable getPending();

    Flowable getTransactionState(FiatCurrency fiatCurrency);

    Single observeAll();

    Single observeTransaction(Wallet wallet);

    Object submitTransaction(EvmWallet evmWallet, Continuation assetSearchContinuation);

    Single updateTransaction(AlertRecord alertRecord, String str);

    /** The transactions of the EVM account [address], read from its chain. */
    Object getTransactions(String address, Continuation<? super List<app.wallet.storage.EvmTransaction>> continuation);
}
