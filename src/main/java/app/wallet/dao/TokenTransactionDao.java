/*
 * Declares access to stored token transactions. replaceTransactions is a concrete default that
 * calls deleteByChain for a chain and then inserts a new list. TokenTransactionDaoImpl runs that
 * default inside a Room transaction, so the delete and the insert commit together.
 */
package app.wallet.dao;

import java.util.ArrayList;
import java.util.List;

import app.wallet.model.PendingTransaction;

import kotlinx.coroutines.flow.Flow;

import status.TransactionStatus;

public abstract class TokenTransactionDao {
    public abstract void deleteByChain(Long l);

    public abstract Flow getTransactionHashes(int i, Long l);

    public abstract io.reactivex.rxjava3.core.Completable insertTokenTransactions(ArrayList arrayList);

    public abstract Flow<List<PendingTransaction>> observeAll();

    public Object replaceTransactions(Long l, ArrayList arrayList, kotlin.coroutines.Continuation continuation) {
        TransactionStatus.Companion companion = TransactionStatus.INSTANCE;
        // The delete runs first, and blockingAwait holds the thread until the insert Completable
        // finishes, so both steps are done before Unit is returned.
        deleteByChain(l);
        insertTokenTransactions(arrayList).blockingAwait();
        return kotlin.Unit.INSTANCE;
    }
}
