/*
 * Defers a batch insert of token transactions until call runs, then writes the whole list through
 * the DAO's insert adapter in one database transaction.
 */
package data.solana.dao;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Deferred insert handed out by insertAsync; nothing is written until call runs.
 */
public final class InsertTokenTransactionsCallable implements Callable {
  public final TokenTransactionDaoImpl dao;

  public final List transactions;

  public InsertTokenTransactionsCallable(final TokenTransactionDaoImpl dao, final List transactions) {
    this.dao = dao;
    this.transactions = transactions;
  }

  @Override
  public Object call() throws Exception {
    final androidx.room.RoomDatabase _db = dao.database;
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the batch
    // back, so no row of it stays.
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
