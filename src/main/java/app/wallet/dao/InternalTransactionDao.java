package app.wallet.dao;

import java.util.ArrayList;
import java.util.List;

import app.evm.FetchContinuation;
import app.evm.InsertContinuation;
import app.wallet.model.TransactionRecord;

import kotlinx.coroutines.flow.Flow;

/**
 * Reads take a chain id filter. insertTransactions writes the whole list through one callable.
 */
public abstract class InternalTransactionDao {
    public abstract Object getTransactions(Long chainId, FetchContinuation fetchContinuation);

    public abstract Object insertTransactions(ArrayList arrayList, InsertContinuation insertContinuation);

    public abstract Flow<List<TransactionRecord>> observeTransactions(Long chainId);
}
