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
    final androidx.room.RoomDatabase _db = dao.database;
    // _db.setTransactionSuccessful() is reached only after the whole list is inserted; _db.endTransaction() runs either way. There is
    // no result, so call returns null.
    _db.beginTransaction();
    try {
      dao.insertAdapter.insert(this.transactions);
      _db.setTransactionSuccessful();
    } finally {
      _db.endTransaction();
    }
    return null;
  }
}
