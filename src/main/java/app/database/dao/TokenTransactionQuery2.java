/*
 * Turns each row of the DAO's cardano_token_transaction query into a TokenTransaction and returns
 * them as a list. Columns are read by positions 0 to 18, matching the SELECT in the DAO's
 * observeAllTransactions, so any change to that column list must be mirrored here. The bound
 * statement survives between calls and is released from finalize.
 */
package app.database.dao;

import android.database.Cursor;

import converter.Converters;

import entity.TokenTransaction;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TokenTransactionQuery2 implements Callable {
    public final TokenTransactionDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public TokenTransactionQuery2(TokenTransactionDao_Impl tokenTransactionDao_Impl, RoomSQLiteQuery roomSqlQuery) {
        this.dao = tokenTransactionDao_Impl;
        this.statement = roomSqlQuery;
    }

    @Override
    public final void finalize() {
        // Release waits until the object is collected because call never releases the statement,
        // which leaves it usable for repeated calls.
        this.statement.release();
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, statement, false, null);
        try {
            ArrayList transactions = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The reads follow the SELECT order: hash, credential, asset, policy, asset name,
                // value, ada value, coin name, date, from and to addresses, fee, confirmations,
                // decimals, type, light and dark icons, wallet id and token asset id.
                String transaction_hash = cursor.getString(0);
                int id_credential = cursor.getInt(1);
                String asset = cursor.getString(2);
                String policy_id = cursor.getString(3);
                String asset_name = cursor.getString(4);
                String value = cursor.getString(5);
                // Text amounts such as value, ada_value, fee and confirmations are parsed back
                // into BigInteger, the inverse of how the insert adapter stores them.
                BigInteger value_amount = Converters.toBigInteger(value);
                BigInteger ada_value = Converters.toBigInteger(cursor.getString(6));
                String coin_name = cursor.getString(7);
                long date = cursor.getLong(8);
                String address_from = cursor.getString(9);
                String address_to = cursor.getString(10);
                BigInteger fee = Converters.toBigInteger(cursor.getString(11));
                BigInteger confirmations = Converters.toBigInteger(cursor.getString(12));
                int decimals = cursor.getInt(13);
                int type = cursor.getInt(14);
                String light_icon = cursor.getString(15);
                String dark_icon = cursor.getString(16);
                String wallet_id = cursor.getString(17);
                String token_asset_id = cursor.getString(18);
                TokenTransaction tokenTransaction = new TokenTransaction(transaction_hash, id_credential, asset, policy_id, asset_name, value_amount, ada_value, coin_name, date, address_from, address_to, fee, confirmations, decimals, type, light_icon, dark_icon, wallet_id, token_asset_id);
                transactions.add(tokenTransaction);
            }
            return transactions;
        } finally {
            // Closing in finally releases the cursor even when a conversion throws.
            cursor.close();
        }
    }
}
