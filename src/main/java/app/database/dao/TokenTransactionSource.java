/*
 * Declares the reactive operations on stored token transactions: a deferred batch insert, and
 * streams of either all rows or only their hashes.
 */
package app.database.dao;

import java.util.ArrayList;



public interface TokenTransactionSource {
    io.reactivex.rxjava3.core.Completable insertTransactions(ArrayList arrayList);

    io.reactivex.rxjava3.core.Flowable observeAllTransactions();

    io.reactivex.rxjava3.core.Flowable observeTransactionHashes();
}
