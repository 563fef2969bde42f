/*
 * Deletes every wallet row whose asset_id appears in a given list. A fresh statement is compiled
 * on each call because the number of placeholders depends on the list size, and the delete runs
 * inside a database transaction.
 */
package app.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.StringUtil;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;


public final class WalletDeleteByAssetCallable implements Callable {
    public final WalletDao owner;
    public final List assetIds;

    public WalletDeleteByAssetCallable(WalletDao walletDao, List list) {
        this.owner = walletDao;
        this.assetIds = list;
    }

    @Override
    public final Object call() throws Exception {
        StringBuilder createBuilder = StringUtil.newStringBuilder().append("DELETE FROM wallets WHERE asset_id IN (");
        List list = this.assetIds;
        // Adds one placeholder per id, so three ids give DELETE FROM wallets WHERE asset_id IN
        // (?,?,?).
        StringUtil.appendPlaceholders(createBuilder, list.size());
        createBuilder.append(")");
        String sql = createBuilder.toString();
        WalletDao walletDao = this.owner;
        SupportSQLiteStatement statement = walletDao.database.compileStatement(sql);
        int index = 1;
        for (Object next : list) {
            // SQLite parameters are 1-based, so the first id binds at 1; each element is cast to
            // String.
            statement.bindString(index, (String) next);
            index++;
        }
        RoomDatabase roomDatabase = walletDao.database;
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return null;
        } finally {
            roomDatabase.endTransaction();
            // The statement is closed only after the transaction has ended, and any exception from
            // closing is swallowed.
            try {
                statement.close();
            } catch (Exception ignored) {
            }
        }
    }
}
