/*
 * Tells Room's EntityInsertionAdapter how a TokenTransaction becomes one row of
 * cardano_token_transaction. createQuery supplies the SQL, and bind fills its nineteen parameters
 * for each entity inserted. Big integer amounts are written as text through Converters, which
 * matches how the DAO's readers parse them back.
 */
package app.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import converter.Converters;

import entity.TokenTransaction;

import androidx.room.EntityInsertionAdapter;

import io.noone.androidwallet.data.database.AppDatabase_Impl;

public final class TokenTransactionInsertAdapter extends EntityInsertionAdapter {
    public final TokenTransactionDao_Impl dao;

    public TokenTransactionInsertAdapter(TokenTransactionDao_Impl tokenTransactionDao_Impl, AppDatabase_Impl appDatabase_Impl) {
        super(appDatabase_Impl);
        this.dao = tokenTransactionDao_Impl;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE overwrites a row that collides on a unique key instead of failing the batch.
        // The column list order fixes the parameter positions 1 to 19 used in bind.
        return "INSERT OR REPLACE INTO `cardano_token_transaction` (`transaction_hash`,`id_credential`,`asset`,`policy_id`,`asset_name`,`value`,`ada_value`,`coin_name`,`date`,`address_from`,`address_to`,`fee`,`confirmations`,`decimals`,`type`,`light_icon`,`dark_icon`,`wallet_id`,`token_asset_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // The cast expects every object given to insert to be a TokenTransaction; any other object
        // throws ClassCastException.
        TokenTransaction tokenTransaction = (TokenTransaction) obj;
        supportSQLiteStatement.bindString(1, tokenTransaction.transactionHash);
        supportSQLiteStatement.bindLong(2, tokenTransaction.credentialId);
        supportSQLiteStatement.bindString(3, tokenTransaction.asset);
        supportSQLiteStatement.bindString(4, tokenTransaction.policyId);
        supportSQLiteStatement.bindString(5, tokenTransaction.assetName);
        Converters converters = this.dao.converters;
        // value, ada_value, fee and confirmations are stored as strings, so numbers larger than a
        // long survive, and this text form is what the DAO's value != '0' filter compares.
        supportSQLiteStatement.bindString(6, Converters.fromBigInteger(tokenTransaction.value));
        supportSQLiteStatement.bindString(7, Converters.fromBigInteger(tokenTransaction.adaValue));
        supportSQLiteStatement.bindString(8, tokenTransaction.coinName);
        // date, credential id, decimals and type are bound as integers.
        supportSQLiteStatement.bindLong(9, tokenTransaction.date);
        supportSQLiteStatement.bindString(10, tokenTransaction.addressFrom);
        supportSQLiteStatement.bindString(11, tokenTransaction.addressTo);
        supportSQLiteStatement.bindString(12, Converters.fromBigInteger(tokenTransaction.fee));
        supportSQLiteStatement.bindString(13, Converters.fromBigInteger(tokenTransaction.confirmations));
        supportSQLiteStatement.bindLong(14, tokenTransaction.decimals);
        supportSQLiteStatement.bindLong(15, tokenTransaction.type);
        supportSQLiteStatement.bindString(16, tokenTransaction.lightIcon);
        supportSQLiteStatement.bindString(17, tokenTransaction.darkIcon);
        supportSQLiteStatement.bindString(18, tokenTransaction.walletId);
        supportSQLiteStatement.bindString(19, tokenTransaction.tokenAssetId);
    }
}
