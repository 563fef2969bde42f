/*
 * Updates one cardano_tokens row from a CardanoToken, matching it by the pair id_credential and
 * asset. Room compiles the statement once and calls bind per entity; the first 14 placeholders set
 * every column and the last two hold the key for the WHERE clause.
 */
package app.database.dao;

import entity.CardanoToken;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.noone.androidwallet.data.database.AppDatabase_Impl;

import app.wallet.converter.BigIntegerBinder;

public final class CardanoTokenUpdater extends EntityDeletionOrUpdateAdapter<CardanoToken> {
    public final WalletTokenDao_Impl dao;

    public CardanoTokenUpdater(final WalletTokenDao_Impl dao, AppDatabase_Impl db) {
        super(db);
        this.dao = dao;
    }

    @NonNull
    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint failure cancel this statement and undo its changes instead
        // of replacing rows.
        return "UPDATE OR ABORT `cardano_tokens` SET `id_credential` = ?,`asset` = ?,`address_type` = ?,`balance` = ?,`name` = ?,`short_name` = ?,`sorting` = ?,`alias` = ?,`last_sync_time` = ?,`decimals` = ?,`light_icon` = ?,`dark_icon` = ?,`asset_id` = ?,`wallet_id` = ? WHERE `id_credential` = ? AND `asset` = ?";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, CardanoToken entity) {
        int i = 1;
        statement.bindLong(i, entity.idCredential);

        // Kept in a local because the same asset fills both the SET value at 2 and the WHERE value
        // at 16.
        String str = entity.asset;
        statement.bindString(2, str);
        statement.bindString(3, entity.addressType);

        BigIntegerBinder.bind(this.dao.converters, entity.balance, statement, 4);

        statement.bindString(5, entity.name);
        statement.bindString(6, entity.shortName);
        statement.bindLong(7, (long) entity.sorting);
        statement.bindString(8, entity.alias);
        statement.bindLong(9, entity.lastSyncTime);
        statement.bindLong(10, (long) entity.decimals);
        statement.bindString(11, entity.lightIcon);
        statement.bindString(12, entity.darkIcon);
        statement.bindString(13, entity.assetId);
        statement.bindString(14, entity.walletId);
        // The key comes from the entity itself, so key columns are rewritten with the same values,
        // and an entity whose id or asset differs from the stored row matches nothing.
        statement.bindLong(15, (long) entity.idCredential);
        statement.bindString(16, str);
    }
}
