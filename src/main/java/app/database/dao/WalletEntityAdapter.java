/*
 * Updates an existing ada_wallets row from an AdaWallet, matching the row by credential id and
 * address type. createQuery gives the UPDATE with 23 placeholders and bind fills them from the
 * entity, so the two must stay in step. Positions 1 to 21 are SET values, followed by the 2 WHERE
 * keys.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.cardano.domain.entity.AdaWallet;

import app.wallet.converter.BigIntegerBinder;
import converter.Converters;
import io.noone.androidwallet.data.database.AppDatabase_Impl;

/**
 * Writes an AdaWallet over the ada_wallets row with its credential id and address type, bound as
 * {@link AdaWalletInserter} binds it.
 */
public final class WalletEntityAdapter extends EntityDeletionOrUpdateAdapter<AdaWallet> {
    public final WalletDao dao;

    public WalletEntityAdapter(final WalletDao dao, AppDatabase_Impl db) {
        super(db);
        this.dao = dao;
    }

    @NonNull
    @Override
    public String createQuery() {
        // OR ABORT makes a constraint conflict abort this statement. The key columns are also
        // rewritten, with the same values they are matched on.
        return "UPDATE OR ABORT `ada_wallets` SET `id_credential` = ?,`address_type` = ?,`decimals` = ?,`name` = ?,`short_name` = ?,`alias` = ?,`block_height` = ?,`balance` = ?,`sorting` = ?,`last_sync_time` = ?,`in_index` = ?,`out_index` = ?,`description` = ?,`stake_is_active` = ?,`stake_address` = ?,`stake_reward` = ?,`stake_pool_id` = ?,`stake_apy` = ?,`stake_apy_string` = ?,`wallet_id` = ?,`asset_id` = ? WHERE `id_credential` = ? AND `address_type` = ?";
    }

    @Override
    public void bind(@NonNull SupportSQLiteStatement statement, AdaWallet entity) {
        statement.bindLong(1, entity.idCredential);
        statement.bindString(2, entity.addressType);
        statement.bindLong(3, entity.getDecimals());
        statement.bindString(4, entity.getName());
        statement.bindString(5, entity.getShortName());
        statement.bindString(6, entity.alias);
        // Block height and balance go through BigIntegerBinder with the DAO's converter rather
        // than a plain bind.
        BigIntegerBinder.bind(dao.converter, entity.blockHeight, statement, 7);
        BigIntegerBinder.bind(dao.converter, entity.getAvailableBalance(), statement, 8);
        statement.bindLong(9, entity.getSorting());
        statement.bindLong(10, entity.getLastSyncTime());
        statement.bindLong(11, entity.inIndex);
        statement.bindLong(12, entity.outIndex);
        statement.bindString(13, entity.getDescription());
        // The boolean is stored as 1 or 0.
        statement.bindLong(14, entity.stakeIsActive ? 1 : 0);
        statement.bindString(15, entity.stakeAddress);
        statement.bindString(16, Converters.encode(entity.stakeReward));
        statement.bindString(17, entity.stakePoolId);
        // Columns 18 and 19 may be null, so they use bindNull explicitly, because bindString does
        // not accept null. The other string binds assume non-null values.
        final String stakeApy = Converters.encodeOrNull(entity.stakeApy);
        if (stakeApy == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, stakeApy);
        }
        if (entity.stakeApyString == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, entity.stakeApyString);
        }
        statement.bindString(20, entity.walletId);
        statement.bindString(21, entity.getAssetId());
        // Positions 22 and 23 repeat the key from 1 and 2 for the WHERE clause. For idCredential 5
        // and addressType A, only the row holding both values is overwritten, and if no row has
        // them nothing changes.
        statement.bindLong(22, entity.idCredential);
        statement.bindString(23, entity.addressType);
    }
}
