/*
 * Declares access to stored swap transactions: a Flow of them for a credential string and a chain
 * id, and a batch insert that takes a Continuation and returns an Object.
 */
package app.wallet.dao;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import app.wallet.model.SwapTransaction;
import kotlinx.coroutines.flow.Flow;

public interface DefiExchangeTransactionDao {
    Flow<List<SwapTransaction>> observeExchangeTransactions(String enabledCredential,
                                                            Long chainId);

    Object insertExchangeTransactions(ArrayList list, Continuation continuation);
}
