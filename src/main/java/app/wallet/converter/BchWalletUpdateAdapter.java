/*
 * Updates one existing bch_wallets row from a BchWalletEntity through Room's update adapter:
 * createQuery() gives the SQL and bind() fills its sixteen placeholders, fourteen new column
 * values then the two key columns. The DAO is kept for its converters, which bind the BigInteger
 * fields.
 */
package app.wallet.converter;

import androidx.sqlite.db.SupportSQLiteStatement;

import entity.BchWalletEntity;
import io.noone.androidwallet.data.database.AppDatabase_Impl;

public final class BchWalletUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {

    public final WalletDaoImpl dao;

    public BchWalletUpdateAdapter(WalletDaoImpl dao, AppDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    public final String createQuery() {
        // OR ABORT makes a constraint violation fail the statement instead of replacing or
        // ignoring rows.
        return "UPDATE OR ABORT `bch_wallets` SET `id_credential` = ?,`address_type` = ?,`decimals` = ?,`name` = ?,`short_name` = ?,`alias` = ?,`block_height` = ?,`balance` = ?,`sorting` = ?,`last_sync_time` = ?,`in_index` = ?,`out_index` = ?,`wallet_id` = ?,`asset_id` = ? WHERE `id_credential` = ? AND `address_type` = ?";
    }

    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        BchWalletEntity wallet = (BchWalletEntity) obj;
        supportSQLiteStatement.bindLong(1, wallet.idCredential);
        // The address type is kept in a local so one value feeds both the SET at position 2 and
        // the WHERE at 16.
        String str = wallet.addressType;
        supportSQLiteStatement.bindString(2, str);
        supportSQLiteStatement.bindLong(3, wallet.decimals);
        supportSQLiteStatement.bindString(4, wallet.name);
        supportSQLiteStatement.bindString(5, wallet.shortName);
        supportSQLiteStatement.bindString(6, wallet.alias);
        WalletDaoImpl dao = this.dao;
        LoaderMapper.bindBigInteger(dao.converters, wallet.blockHeight, supportSQLiteStatement, 7);
        LoaderMapper.bindBigInteger(dao.converters, wallet.balance, supportSQLiteStatement, 8);
        supportSQLiteStatement.bindLong(9, wallet.sorting);
        supportSQLiteStatement.bindLong(10, wallet.lastSyncTime);
        supportSQLiteStatement.bindLong(11, wallet.inIndex);
        supportSQLiteStatement.bindLong(12, wallet.outIndex);
        supportSQLiteStatement.bindString(13, wallet.walletId);
        supportSQLiteStatement.bindString(14, wallet.assetId);
        // The WHERE key comes from the same entity as the new values, so changing idCredential or
        // addressType targets a different row rather than renaming the old one.
        supportSQLiteStatement.bindLong(15, wallet.idCredential);
        supportSQLiteStatement.bindString(16, str);
    }
}
