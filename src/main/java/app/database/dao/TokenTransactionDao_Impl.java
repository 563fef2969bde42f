/*
 * Exposes the cardano_token_transaction table as reactive streams and a deferred batch insert.
 * Each read builds a Room query, wraps it in a loader that maps cursor rows, and hands it to d_2.a
 * together with the table name. Writes go through TokenTransactionInsertCallable, which uses the
 * insertion adapter created here on the same database.
 */
package app.database.dao;

import converter.Converters;

import androidx.room.RoomSQLiteQuery;

import h1.d_2;

import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.util.ArrayList;



public final class TokenTransactionDao_Impl implements TokenTransactionSource {
    public final AppDatabase_Impl database;
    /**
     * Converter instance that the insert adapter reaches through this DAO; the conversions
     * themselves are called statically.
     */
    public final Converters converters = new Converters();
    public final TokenTransactionInsertAdapter transactionInsertAdapter;

    public TokenTransactionDao_Impl(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        this.transactionInsertAdapter = new TokenTransactionInsertAdapter(this, appDatabase_Impl);
    }

    @Override
    public final io.reactivex.rxjava3.core.Flowable observeAllTransactions() {
        // Amounts are stored as text, so value != '0' drops rows whose stored text is exactly 0.
        // Results come newest first by date, and the query takes no arguments.
        return d_2.a(this.database, new String[]{"cardano_token_transaction"}, new TokenTransactionQuery2(this, RoomSQLiteQuery.acquire("SELECT `cardano_token_transaction`.`transaction_hash` AS `transaction_hash`, `cardano_token_transaction`.`id_credential` AS `id_credential`, `cardano_token_transaction`.`asset` AS `asset`, `cardano_token_transaction`.`policy_id` AS `policy_id`, `cardano_token_transaction`.`asset_name` AS `asset_name`, `cardano_token_transaction`.`value` AS `value`, `cardano_token_transaction`.`ada_value` AS `ada_value`, `cardano_token_transaction`.`coin_name` AS `coin_name`, `cardano_token_transaction`.`date` AS `date`, `cardano_token_transaction`.`address_from` AS `address_from`, `cardano_token_transaction`.`address_to` AS `address_to`, `cardano_token_transaction`.`fee` AS `fee`, `cardano_token_transaction`.`confirmations` AS `confirmations`, `cardano_token_transaction`.`decimals` AS `decimals`, `cardano_token_transaction`.`type` AS `type`, `cardano_token_transaction`.`light_icon` AS `light_icon`, `cardano_token_transaction`.`dark_icon` AS `dark_icon`, `cardano_token_transaction`.`wallet_id` AS `wallet_id`, `cardano_token_transaction`.`token_asset_id` AS `token_asset_id` FROM cardano_token_transaction WHERE value != '0' ORDER BY date DESC", 0)));
    }

    @Override
    public final io.reactivex.rxjava3.core.Completable insertTransactions(ArrayList arrayList) {
        // fromCallable defers the transactional insert until the Completable is subscribed, so
        // calling this method alone writes nothing.
        return io.reactivex.rxjava3.core.Completable.fromCallable((new TokenTransactionInsertCallable(this, arrayList)));
    }

    @Override
    public final io.reactivex.rxjava3.core.Flowable observeTransactionHashes() {
        // Selects only the hash column, newest first, in the same order as the full-row query.
        return d_2.a(this.database, new String[]{"cardano_token_transaction"}, new QueryResultLoader(this, RoomSQLiteQuery.acquire("SELECT transaction_hash FROM cardano_token_transaction ORDER BY date DESC", 0), 1));
    }
}
