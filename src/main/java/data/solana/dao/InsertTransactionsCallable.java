package data.solana.dao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Deferred insert handed out by insertAsync; nothing is written until call runs.
 */
public final class InsertTransactionsCallable implements Callable {
  public final SolanaTransactionDaoImpl dao;

  public final ArrayList transactions;

  public InsertTransactionsCallable(final SolanaTransactionDaoImpl dao,
                                    final ArrayList transactions) {
    this.dao = dao;
    this.transactions = transactions;
  }

  @Override
  public Object call() throws Exception {
    final SolanaTransactionDaoImpl dao = this.dao;
    final f1.n_2 _db = dao.database;
    // _db.n() is reached only after the whole list is inserted; _db.k() runs either way. There is
    // no result, so call returns null.
    _db.c();
    try {
      dao.insertAdapter.e(this.transactions);
      _db.n();
    } finally {
      _db.k();
    }
    return null;
  }
}
