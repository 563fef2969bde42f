/*
 * Deletes every wallets row whose asset_id is in the given list. It builds the IN clause with one
 * placeholder per id and runs the delete inside a transaction on the dao's database when call()
 * runs.
 */
package app.wallet.db;

import app.wallet.dao.WalletDaoImpl;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.StringUtil;
import androidx.room.RoomDatabase;

public final class DeleteWalletsByAssetCallable implements Callable<Void> {
    public final WalletDaoImpl dao;
    public final List<String> assetIds;

    public DeleteWalletsByAssetCallable(WalletDaoImpl loaderFunction, List<String> assetIds) {
        this.dao = loaderFunction;
        this.assetIds = assetIds;
    }

    @Override // java.util.concurrent.Callable
    public final Void call() throws Exception {
        StringBuilder builder = StringUtil.newStringBuilder().append("DELETE FROM wallets WHERE asset_id IN (");
        // A list of three ids yields IN (?,?,?). Binding starts at index 1 to match SQLite's
        // numbering.
        StringUtil.appendPlaceholders(builder, this.assetIds.size());
        String sql = builder.append(")").toString();
        SupportSQLiteStatement compiledStatement = this.dao.__db.compileStatement(sql);
        int i = 1;
        for (String assetId : this.assetIds) {
            compiledStatement.bindString(i, assetId);
            i++;
        }
        RoomDatabase database = this.dao.__db;
        database.beginTransaction();
        try {
            compiledStatement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // endTransaction rolls back unless setTransactionSuccessful ran, so a failed delete
            // leaves the table unchanged. The statement is closed afterwards, and any failure to
            // close is ignored.
            database.endTransaction();
            try {
                compiledStatement.close();
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
