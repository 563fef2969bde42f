/*
 * Abstract DAO for Solana transactions. replaceAll deletes every row, then blocks on insertAsync
 * until the new list is inserted or the insert throws.
 */
package data.solana.dao;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

public abstract class SolanaTransactionDao {

  public void replaceAll(ArrayList transactions) {
    deleteAll();
    insertAsync(transactions).blockingAwait();
  }

  public abstract io.reactivex.rxjava3.core.Completable insertAsync(final ArrayList transactions);

  public abstract void deleteAll();

  public abstract Flow<List<SolanaTransaction>> getTransactions(final int txType);
}
