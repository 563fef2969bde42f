/*
 * Declares access to stored internal transactions: a suspending one-shot fetch, a suspending batch
 * insert and a Flow that emits the list again after changes. In the implementation, a null chainId
 * matches every chain.
 */
package app.wallet.dao;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import app.wallet.model.TransactionRecord;

import kotlinx.coroutines.flow.Flow;

public abstract class InternalTransactionDao {
    public abstract Object getTransactions(Long chainId, Continuation fetchContinuation);

    public abstract Object insertTransactions(ArrayList arrayList, Continuation insertContinuation);

    public abstract Flow<List<TransactionRecord>> observeTransactions(Long chainId);
}
