/*
 * Abstract DAO for outgoing EVM transactions: subclasses supply observing, inserting and deleting
 * by chain, and replaceTransactions combines delete and insert.
 */
package app.wallet.dao;

import java.util.ArrayList;
import java.util.List;

import status.TransactionStatus;
import app.wallet.model.OutgoingTransaction;
import kotlinx.coroutines.flow.Flow;

public abstract class EvmTransactionDao {
    // Observe txs of a chain
    public abstract Flow<List<OutgoingTransaction>> observeTransactions(int txType, Long chainId);

    // Insert txs
    public abstract io.reactivex.rxjava3.core.Completable createInsertTask(ArrayList transactions);

    // Delete txs of a chain
    public abstract void deleteByChainId(Long chainId);

    public Object replaceTransactions(Long chainId,
                                      ArrayList transactions,
                                      kotlin.coroutines.Continuation continuation2) {
        TransactionStatus.Companion companion = TransactionStatus.Companion;

        // The delete comes first so the old rows are gone before the new list is written;
        // blockingAwait subscribes, waits on this thread and rethrows any insert error, so Unit is
        // returned only after both steps finish.
        deleteByChainId(chainId);
        createInsertTask(transactions).blockingAwait();

        return kotlin.Unit.INSTANCE;
    }
}
