/*
 * Deletes every wallets row whose asset_id is in the given list by building an IN clause with one
 * placeholder per id, compiling it on the DAO's database and running it inside a transaction.
 * Returns null once the delete commits.
 */
package app.wallet.converter;

import app.database.dao.WalletDao;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.StringUtil;

public final class DeleteWalletsByAssetIdsCallable implements Callable {

    public final WalletDao dao;

    public final List<String> assetIds;

    public DeleteWalletsByAssetIdsCallable(WalletDao dao, List<String> assetIds) {
        this.dao = dao;
        this.assetIds = assetIds;
    }

    public final Object call() throws Exception {
        // With three ids the SQL becomes "DELETE FROM wallets WHERE asset_id IN (?,?,?)"; the ids
        // are bound as parameters rather than inserted into the SQL text.
        StringBuilder builder = StringUtil.newStringBuilder().append("DELETE FROM wallets WHERE asset_id IN (");
        List<String> list = this.assetIds;
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(")");
        WalletDao dao = this.dao;
        AppDatabase_Impl database = dao.database;
        SupportSQLiteStatement statement = database.compileStatement(builder.toString());
        // SQLite bind indexes start at 1 and follow the list's order.
        int i = 1;
        for (String str : list) {
            statement.bindString(i, str);
            i++;
        }
        // executeUpdateDelete runs between database.beginTransaction() and database.endTransaction(). database.setTransactionSuccessful() is reached
        // only if it returns normally, while k() runs either way.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return null;
        } finally {
            database.endTransaction();
            try {
                // A failure while closing is swallowed so it can't replace the method's result or
                // its exception.
                statement.close();
            } catch (Exception ignored) {
            }
        }
    }
}
