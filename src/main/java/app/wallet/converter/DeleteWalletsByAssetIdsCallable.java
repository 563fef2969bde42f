package app.wallet.converter;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.util.List;
import java.util.concurrent.Callable;

import app.codec.PlaceholderHelper;
import strings.SqlBuilder;

/**
 * Deletes the wallets whose asset_id is in the list. The SQL is built on every call because the
 * placeholder count follows the list size: three ids give three placeholders, bound at 1, 2 and 3.
 */
public final class DeleteWalletsByAssetIdsCallable implements Callable {

    public final WalletDaoImpl dao;

    public final List<String> assetIds;

    public DeleteWalletsByAssetIdsCallable(WalletDaoImpl dao, List<String> assetIds) {
        this.dao = dao;
        this.assetIds = assetIds;
    }

    public final Object call() throws Exception {
        StringBuilder builder = SqlBuilder.newBuilder("DELETE FROM wallets WHERE asset_id IN (");
        List<String> list = this.assetIds;
        PlaceholderHelper.appendPlaceholders(list.size(), builder);
        builder.append(")");
        WalletDaoImpl dao = this.dao;
        AppDatabase_Impl database = dao.database;
        SupportSQLiteStatement statement = database.d(builder.toString());
        int i = 1;
        for (String str : list) {
            statement.bindString(i, str);
            i++;
        }
        // executeUpdateDelete runs between database.c() and database.k(). database.n() is reached
        // only if it returns normally, while k() runs either way.
        database.c();
        try {
            statement.executeUpdateDelete();
            database.n();
            return null;
        } finally {
            database.k();
        }
    }
}
