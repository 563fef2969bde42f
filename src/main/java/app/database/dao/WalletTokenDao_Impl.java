/*
 * Handles Room access for the wallets and cardano_tokens tables through synchronous writes,
 * deferred Completables, coroutine calls and observed Flowables. The synchronous writes share one
 * pattern: acquire a shared statement or adapter, bind the arguments, run inside a database
 * transaction, and release in finally. Reads are Room queries wrapped in loader classes and handed
 * either to d_2.a with the watched table name or to CoroutinesRoom. Several writes call the base
 * class implementation and only add the transaction around it.
 */
package app.database.dao;

import entity.CardanoToken;

import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;

import converter.Converters;

import coroutine.Continuation2;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import h1.d_2;

import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.List;



public final class WalletTokenDao_Impl extends WalletDaoBase {
    public final Converters converters = new Converters();
    public final AppDatabase_Impl database;
    public final WalletInsertAdapter walletInsertAdapter;
    public final TokenInsertAdapter tokenInsertAdapter;
    public final ConfigurableStatement insertWalletStatement;
    public final WalletAssetUpdateQuery updateWalletStatement;
    public final AdaWalletDeleteQuery deleteWalletStatement;
    public final WalletRemoveAllQuery deleteTokenStatement;
    public final ClearTokensStatement clearTokensStatement;

    /**
     * Every adapter and shared statement is built on the same database, and the two insertion
     * adapters also receive this DAO.
     */
    public WalletTokenDao_Impl(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        this.walletInsertAdapter = new WalletInsertAdapter(this, appDatabase_Impl);
        this.tokenInsertAdapter = new TokenInsertAdapter(this, appDatabase_Impl);
        this.insertWalletStatement = new ConfigurableStatement(appDatabase_Impl, 0);
        this.updateWalletStatement = new WalletAssetUpdateQuery(appDatabase_Impl, 0);
        this.deleteWalletStatement = new AdaWalletDeleteQuery(appDatabase_Impl, 1);
        this.deleteTokenStatement = new WalletRemoveAllQuery(appDatabase_Impl, 1);
        this.clearTokensStatement = new ClearTokensStatement(appDatabase_Impl);
        // These statements are created but not kept by this DAO.
        new SyncStatement(appDatabase_Impl, 0);
        new TokenAssetStatement(appDatabase_Impl, 0);
        new AssetDeleteAdapter(appDatabase_Impl, 0);
    }

    @Override
    public final io.reactivex.rxjava3.core.Flowable observeWalletCredentials() {
        // Only three columns are selected, each aliased to its own name for the loader to read.
        return d_2.a(this.database, new String[]{"wallets"}, new WalletCredentialLoader(this, RoomSQLiteQuery.acquire("SELECT `wallets`.`credential_id` AS `credential_id`, `wallets`.`asset_id` AS `asset_id`, `wallets`.`wallet_id` AS `wallet_id` FROM wallets", 0)));
    }

    @Override
    public final io.reactivex.rxjava3.core.Flowable observeWalletAssetIds() {
        return d_2.a(this.database, new String[]{"wallets"}, new WalletAssetIdLoader(this, RoomSQLiteQuery.acquire("SELECT asset_id FROM wallets", 0)));
    }

    @Override
    public final void insertWallet(int credentialId, String assetId, String walletId) {
        RoomDatabase roomDatabase = this.database;
        // Room's check throws if this blocking write is called from inside a suspending
        // transaction.
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement roomSharedStatement = this.insertWalletStatement;
        SupportSQLiteStatement statement = roomSharedStatement.acquire();
        // Arguments bind in the order assetId, credentialId, walletId, which differs from the
        // parameter order and must match the placeholders in the SQL held by
        // ConfigurableStatement.
        statement.bindString(1, assetId);
        statement.bindLong(2, credentialId);
        statement.bindString(3, walletId);
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeInsert();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // The outer finally returns the statement to its shared holder even when the insert or
            // the commit throws, so it can be acquired again.
            roomSharedStatement.release(statement);
        }
    }

    @Override
    public final void insertAll(ArrayList arrayList) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.beginTransaction();
        try {
            // Whatever writes the base implementation makes fall into this one transaction and
            // either commit together or roll back together.
            super.insertAll(arrayList);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final io.reactivex.rxjava3.core.Completable insertTokensAsync(List list) {
        // Nothing is inserted until the Completable is subscribed.
        return io.reactivex.rxjava3.core.Completable.fromCallable((new WalletListInsertCallable(this, list, 1)));
    }

    @Override
    public final Object deleteWalletsByCredential(String credential, Continuation continuation) {
        // Passing true asks CoroutinesRoom to run the delete inside a transaction; the Object
        // returned is the outcome of the suspending call.
        return CoroutinesRoom.execute(this.database, true, new ConfigGateway(this, credential), continuation);
    }

    @Override
    public final void updateWalletAsset(String walletId, String assetId) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement roomSharedStatement = this.updateWalletStatement;
        SupportSQLiteStatement statement = roomSharedStatement.acquire();
        // assetId fills the first placeholder and walletId the second, the reverse of the
        // parameter order.
        statement.bindString(1, assetId);
        statement.bindString(2, walletId);
        try {
            roomDatabase.beginTransaction();
            try {
                // The affected-row count is not used, so an update that matches no row simply
                // changes nothing.
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            roomSharedStatement.release(statement);
        }
    }

    @Override
    public final io.reactivex.rxjava3.core.Flowable observeAllTokens() {
        // Selects the full column list of cardano_tokens for the loader passed here.
        return d_2.a(this.database, new String[]{"cardano_tokens"}, new SyncEvmWalletUseCase(this, RoomSQLiteQuery.acquire("SELECT `cardano_tokens`.`id_credential` AS `id_credential`, `cardano_tokens`.`asset` AS `asset`, `cardano_tokens`.`address_type` AS `address_type`, `cardano_tokens`.`balance` AS `balance`, `cardano_tokens`.`name` AS `name`, `cardano_tokens`.`short_name` AS `short_name`, `cardano_tokens`.`sorting` AS `sorting`, `cardano_tokens`.`alias` AS `alias`, `cardano_tokens`.`last_sync_time` AS `last_sync_time`, `cardano_tokens`.`decimals` AS `decimals`, `cardano_tokens`.`light_icon` AS `light_icon`, `cardano_tokens`.`dark_icon` AS `dark_icon`, `cardano_tokens`.`asset_id` AS `asset_id`, `cardano_tokens`.`wallet_id` AS `wallet_id` FROM cardano_tokens", 0)));
    }

    @Override
    public final io.reactivex.rxjava3.core.Flowable observeTokensByAsset(String asset) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cardano_tokens WHERE asset = ?", 1);
        // The asset is bound before the query is handed on, so the loader receives a query that is
        // already filled in.
        query.bindString(1, asset);
        return d_2.a(this.database, new String[]{"cardano_tokens"}, new CardanoTokensLoader(this, query));
    }

    @Override
    public final void insertWallets(List<CardanoToken> list) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // The whole list is written in one transaction, so an exception on any row rolls back the
        // rows written before it.
        this.database.beginTransaction();
        try {
            this.walletInsertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void insertWalletsAll(List<CardanoToken> list) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.beginTransaction();
        try {
            // The base implementation's writes are grouped into one commit here, the same way
            // insertAll does it.
            super.insertWalletsAll(list);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final Object getAllTokens(Continuation2 continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `cardano_tokens`.`id_credential` AS `id_credential`, `cardano_tokens`.`asset` AS `asset`, `cardano_tokens`.`address_type` AS `address_type`, `cardano_tokens`.`balance` AS `balance`, `cardano_tokens`.`name` AS `name`, `cardano_tokens`.`short_name` AS `short_name`, `cardano_tokens`.`sorting` AS `sorting`, `cardano_tokens`.`alias` AS `alias`, `cardano_tokens`.`last_sync_time` AS `last_sync_time`, `cardano_tokens`.`decimals` AS `decimals`, `cardano_tokens`.`light_icon` AS `light_icon`, `cardano_tokens`.`dark_icon` AS `dark_icon`, `cardano_tokens`.`asset_id` AS `asset_id`, `cardano_tokens`.`wallet_id` AS `wallet_id` FROM cardano_tokens", 0);
        // Passing false runs the read outside a transaction. A new CancellationSignal is made per
        // call so that Room can cancel the query if the coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new CardanoTokenListLoader(this, query), continuation);
    }

    @Override
    public final io.reactivex.rxjava3.core.Completable upsertToken(int credentialId, String assetId, String walletId) {
        // UpsertTokenCallable takes walletId before credentialId and assetId, an order that
        // differs from this method's parameters.
        return io.reactivex.rxjava3.core.Completable.fromCallable((new UpsertTokenCallable(this, walletId, credentialId, assetId)));
    }

    @Override
    public final void insertToken(CardanoToken cardanoToken) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // Inserts a single token inside its own transaction after the same
            // suspending-transaction check.
            this.tokenInsertAdapter.insert(cardanoToken);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final io.reactivex.rxjava3.core.Completable removeWalletAsset(int credentialId, String assetId) {
        // Deferred until subscription, like the other Completable writes.
        return io.reactivex.rxjava3.core.Completable.fromCallable((new RemoveWalletAssetCallable(this, credentialId, assetId)));
    }

    @Override
    public final void saveToken(CardanoToken cardanoToken) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.beginTransaction();
        try {
            // Any writes the base saveToken makes commit together because of the transaction
            // opened here.
            super.saveToken(cardanoToken);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
