/*
 * Stores wallets and ada wallets in one Room database, extending BaseDao. Each write runs on the
 * calling thread inside its own transaction, binding values into shared statements or entity
 * adapters that the constructor builds once. Reads come back as Rx Flowable or Maybe sources, or
 * as coroutine calls through CoroutinesRoom, so each query runs only when it is subscribed or
 * awaited. Flowable reads pass along the names of the tables they depend on together with their
 * query.
 */
package app.database.dao;

import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;
import converter.Converters;
import com.example.cardano.domain.entity.AdaWallet;
import io.noone.androidwallet.data.database.AppDatabase_Impl;
import io.reactivex.rxjava3.core.Maybe;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import h1.d_2;
import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public final class WalletDao extends BaseDao {
    public final AppDatabase_Impl database;
    public final WalletEntityAdapter walletEntityAdapter;
    public final AdaWalletInserter walletInsertAdapter;
    public final Converters converter = new Converters();
    public final TokenTransactionQuery tokenTransactionQuery;
    public final AdaLastSyncQuery adaLastSyncQuery;
    public final AdaBalanceQuery adaBalanceQuery;
    public final AdaWalletDeleteQuery walletRemoveQuery;
    public final WalletRemoveAllQuery walletRemoveAllQuery;
    public final WalletUpsertQuery walletUpsertQuery;
    public final WalletDeleteQuery walletDeleteQuery;
    public final WalletAssetUpdateQuery walletAssetUpdateQuery;

    /**
     * Every statement helper here is built with kind 0, so each field holds the first statement in
     * its class.
     */
    public WalletDao(AppDatabase_Impl provideDatabase) {
        this.database = provideDatabase;
        walletInsertAdapter = new AdaWalletInserter(this, provideDatabase);
        walletEntityAdapter = new WalletEntityAdapter(this, provideDatabase);
        walletUpsertQuery = new WalletUpsertQuery(provideDatabase, 0);
        walletDeleteQuery = new WalletDeleteQuery(provideDatabase, 0);
        walletAssetUpdateQuery = new WalletAssetUpdateQuery(provideDatabase, 0);
        new AdaWalletSortingQuery(provideDatabase, 0);
        // With kind 0 this field holds the statement that sets ada wallet sorting for one
        // credential.
        tokenTransactionQuery = new TokenTransactionQuery(provideDatabase, 0);
        // With kind 0 this field updates the balance of one ada wallet, identified by credential
        // and address type.
        adaBalanceQuery = new AdaBalanceQuery(provideDatabase, 0);
        // With kind 0 this field updates last_sync_time of one ada wallet, identified by
        // credential and address type.
        adaLastSyncQuery = new AdaLastSyncQuery(provideDatabase, 0);
        walletRemoveQuery = new AdaWalletDeleteQuery(provideDatabase, 0);
        walletRemoveAllQuery = new WalletRemoveAllQuery(provideDatabase, 0);
    }

    @Override
    public Flowable getWalletsFlow() {
        // The second argument to RoomSQLiteQuery.acquire is the number of bound arguments, which
        // is zero here because the query has no placeholders.
        return d_2.a(database, new String[]{"wallets"}, new QueryResultLoader(this, RoomSQLiteQuery.acquire("SELECT `wallets`.`credential_id` AS `credential_id`, `wallets`.`asset_id` AS `asset_id`, `wallets`.`wallet_id` AS `wallet_id` FROM wallets", 0), 0));
    }

    @Override
    public Flowable getAssetIdsFlow() {
        return d_2.a(database, new String[]{"wallets"}, new WalletAssetIdFlow(this, RoomSQLiteQuery.acquire("SELECT asset_id FROM wallets", 0)));
    }

    @Override
    public void insertWallet(int param0, String param1, String param2) {
        // Room's check throws when this is called on the main thread unless main-thread queries
        // were allowed, so callers must run it on a background thread.
        this.database.assertNotMainThread();
        SharedSQLiteStatement stmt = walletUpsertQuery;
        // acquire returns the shared compiled statement, or a new one while that statement is in
        // use elsewhere; the outer finally hands it back through release even when the insert
        // throws.
        SupportSQLiteStatement _stmt = stmt.acquire();
        // The values are bound out of parameter order (param1 to slot 1, param0 to slot 2, param2
        // to slot 3), and this must match the placeholder order of the upsert statement.
        _stmt.bindString(1, param1);
        _stmt.bindLong(2, param0);
        _stmt.bindString(3, param2);
        try {
            this.database.beginTransaction();
            try {
                _stmt.executeInsert();
                // If the insert throws, setTransactionSuccessful is skipped and endTransaction
                // rolls the change back, so a failure leaves the table as it was.
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            stmt.release(_stmt);
        }
    }

    @Override
    public Maybe getWalletsByIdsFlow(List param0) {
        // The list is passed to the callable, which reads it only when the Maybe is subscribed.
        return Maybe.fromCallable(new WalletDeleteByAssetCallable(this, param0));
    }

    @Override
    public Object getWalletByNameSuspend(String param0, Continuation param1) {
        // The true flag makes Room run the callable inside a transaction, and the caller's
        // coroutine is suspended until it finishes.
        return CoroutinesRoom.execute(database, true, new DeleteStatementCallable(this, param0), param1);
    }

    @Override
    public void updateWalletAsset(String param0, String param1) {
        this.database.assertNotMainThread();
        SharedSQLiteStatement _stmt = walletAssetUpdateQuery;
        SupportSQLiteStatement __stmt = _stmt.acquire();
        // param1 fills asset_id and param0 the wallet_id filter, so updateWalletAsset("w1", "a2")
        // sets asset a2 on wallet w1; under OR REPLACE, a unique-constraint clash deletes the
        // conflicting row instead of failing.
        __stmt.bindString(1, param1);
        __stmt.bindString(2, param0);
        try {
            this.database.beginTransaction();
            try {
                // The affected-row count is ignored, so an unknown wallet id updates nothing and
                // raises no error.
                __stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            _stmt.release(__stmt);
        }
    }

    @Override
    public Flowable getAdaWalletsFlow() {
        return d_2.a(database, new String[]{"ada_wallets"}, new CardanoTokenQuery(this, RoomSQLiteQuery.acquire("SELECT `ada_wallets`.`id_credential` AS `id_credential`, `ada_wallets`.`address_type` AS `address_type`, `ada_wallets`.`decimals` AS `decimals`, `ada_wallets`.`name` AS `name`, `ada_wallets`.`short_name` AS `short_name`, `ada_wallets`.`alias` AS `alias`, `ada_wallets`.`block_height` AS `block_height`, `ada_wallets`.`balance` AS `balance`, `ada_wallets`.`sorting` AS `sorting`, `ada_wallets`.`last_sync_time` AS `last_sync_time`, `ada_wallets`.`in_index` AS `in_index`, `ada_wallets`.`out_index` AS `out_index`, `ada_wallets`.`description` AS `description`, `ada_wallets`.`stake_is_active` AS `stake_is_active`, `ada_wallets`.`stake_address` AS `stake_address`, `ada_wallets`.`stake_reward` AS `stake_reward`, `ada_wallets`.`stake_pool_id` AS `stake_pool_id`, `ada_wallets`.`stake_apy` AS `stake_apy`, `ada_wallets`.`stake_apy_string` AS `stake_apy_string`, `ada_wallets`.`wallet_id` AS `wallet_id`, `ada_wallets`.`asset_id` AS `asset_id` FROM ada_wallets", 0)));
    }

    @Override
    public Flowable getShelleyWalletsFlow() {
        // The address type is bound to the constant SHELLEY, so only rows holding exactly that
        // text are emitted.
        RoomSQLiteQuery _mainStamement = RoomSQLiteQuery.acquire("SELECT * FROM ada_wallets WHERE address_type = ?", 1);
        _mainStamement.bindString(1, "SHELLEY");
        return d_2.a(database, new String[]{"ada_wallets"}, new CardanoTokenByNameQuery(this, _mainStamement));
    }

    @Override
    public void insertAdaWallet(AdaWallet param0) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The adapter binds and runs its insert statement for this wallet inside the
            // surrounding transaction, so a failure leaves ada_wallets unchanged.
            walletInsertAdapter.insert(param0);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void processAdaWallet(AdaWallet wallet) {
        // Wraps BaseDao's version in a single transaction, so every write it makes commits
        // together or is rolled back together when it throws.
        this.database.beginTransaction();
        try {
            super.processAdaWallet(wallet);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Object getAdaWalletsSuspend(Continuation param0) {
        RoomSQLiteQuery _mainStatement = RoomSQLiteQuery.acquire("SELECT `ada_wallets`.`id_credential` AS `id_credential`, `ada_wallets`.`address_type` AS `address_type`, `ada_wallets`.`decimals` AS `decimals`, `ada_wallets`.`name` AS `name`, `ada_wallets`.`short_name` AS `short_name`, `ada_wallets`.`alias` AS `alias`, `ada_wallets`.`block_height` AS `block_height`, `ada_wallets`.`balance` AS `balance`, `ada_wallets`.`sorting` AS `sorting`, `ada_wallets`.`last_sync_time` AS `last_sync_time`, `ada_wallets`.`in_index` AS `in_index`, `ada_wallets`.`out_index` AS `out_index`, `ada_wallets`.`description` AS `description`, `ada_wallets`.`stake_is_active` AS `stake_is_active`, `ada_wallets`.`stake_address` AS `stake_address`, `ada_wallets`.`stake_reward` AS `stake_reward`, `ada_wallets`.`stake_pool_id` AS `stake_pool_id`, `ada_wallets`.`stake_apy` AS `stake_apy`, `ada_wallets`.`stake_apy_string` AS `stake_apy_string`, `ada_wallets`.`wallet_id` AS `wallet_id`, `ada_wallets`.`asset_id` AS `asset_id` FROM ada_wallets", 0);
        // The false flag runs this read outside a transaction, and the CancellationSignal lets
        // Room cancel the query when the coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new CardanoTokenQueryRelease(this, _mainStatement), param0);
    }

    @Override
    public void updateAdaWallet(AdaWallet param0) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handle runs the adapter's statement for this one wallet, and the affected-row count
            // it returns is ignored.
            walletEntityAdapter.handle(param0);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Maybe getWalletsByCredential(int param0, String param1, String param2) {
        // The string parameter reaches the callable before the int, the reverse of this method's
        // order.
        return Maybe.fromCallable(new WalletCredentialQuery(this, param1, param0));
    }

    @Override
    public Maybe getWalletsByType(int param0, int param1) {
        // The two ints reach the callable in reverse order, param1 first; swapping them here would
        // change which value each query filter receives.
        return Maybe.fromCallable(new WalletByTypeQuery(this, param1, param0));
    }

    @Override
    public Maybe getWalletsByAsset(int param0, int param1) {
        return Maybe.fromCallable(new WalletIdQuery(this, param1, param0));
    }

    @Override
    public Maybe getWalletsByCredentialAndType(int param0, int param1) {
        return Maybe.fromCallable(new WalletAssetQuery(this, param1, param0));
    }

    @Override
    public Maybe getWalletsByIdAndTime(int param0, long param1) {
        // The long time value is passed to the callable before the int id.
        return Maybe.fromCallable(new WalletBalanceQuery(this, param1, param0));
    }

    @Override
    public void deleteAdaWallet(AdaWallet wallet) {
        // As in processAdaWallet, BaseDao's delete logic runs inside one transaction and is rolled
        // back completely if it throws.
        this.database.beginTransaction();
        try {
            super.deleteAdaWallet(wallet);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
