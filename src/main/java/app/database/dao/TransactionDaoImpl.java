/*
 * Reads transactions by hash lazily: a callable holding this object and the hash list runs only
 * when the returned Maybe is subscribed. It also keeps an insert adapter of kind 0.
 */
package app.database.dao;

import converter.Converters;
import io.noone.androidwallet.data.database.AppDatabase_Impl;
import io.reactivex.rxjava3.core.Maybe;

import java.util.ArrayList;

public final class TransactionDaoImpl implements TransactionDao {
    public final AppDatabase_Impl database;
    public final TransactionInsertAdapter insertAdapter;
    public final Converters converter = new Converters();

    public TransactionDaoImpl(AppDatabase_Impl provideDatabase) {
        this.database = provideDatabase;
        // Kind 0 makes this adapter write cardano_nft_transaction rows.
        this.insertAdapter = new TransactionInsertAdapter(this, provideDatabase, 0);
    }

    @Override
    public Maybe getTransactionsByIds(ArrayList hashes) {
        return Maybe.fromCallable(new TransactionFlow(this, hashes));
    }
}
