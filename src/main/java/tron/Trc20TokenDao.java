/*
 * Writes a batch of TRC-20 token entities through an insert adapter, inside one database
 * transaction.
 */
package tron;

import java.util.List;

import app.wallet.dao.InternalTransactionInsertAdapter;
import converter.Converters;
import io.noone.androidwallet.data.database.AppDatabase_Impl;

/** Writes TRC-20 tokens to the trc20_tokens table, replacing a token with the same contract. */
public final class Trc20TokenDao {
    public final AppDatabase_Impl database;
    public final Converters converter = new Converters();
    public final InternalTransactionInsertAdapter insertAdapter;

    public Trc20TokenDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new InternalTransactionInsertAdapter(this, database, 1);
    }

    public void insertAll(List<Trc20TokenEntity> tokens) {
        database.assertNotSuspendingTransaction();
        // The whole batch is one transaction. If the adapter throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every token of the batch.
        database.beginTransaction();
        try {
            insertAdapter.insert(tokens);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
