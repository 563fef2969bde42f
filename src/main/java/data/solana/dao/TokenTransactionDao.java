package data.solana.dao;

import java.util.List;

/**
 * The solana_token_transactions table (see {@link TokenTransactionDaoImpl}).
 */
public abstract class TokenTransactionDao {

  /**
   * Stores the given rows (a row of a stored hash and mint takes its place); the Impl override runs
   * it in one transaction.
   */
  public void insertAll(List<TokenTransaction> transactions) {
    insertAsync(transactions).blockingAwait();
  }

  public abstract io.reactivex.rxjava3.core.Completable insertAsync(final List transactions);

  public abstract void deleteByWallet();

  public abstract io.reactivex.rxjava3.core.Flowable getTokenTransactions(final String address);
}
