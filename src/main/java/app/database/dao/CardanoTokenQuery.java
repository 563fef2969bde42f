/*
 * Maps the rows of the DAO's prepared query into a list of AdaWallet objects, reading each field
 * by fixed position rather than by column name. Positions 0 to 20 must match the column order of
 * the SELECT bound into the statement; a reordered column would be read into the wrong field or
 * type without any error. The statement stays alive across calls and is released from finalize.
 */
package app.database.dao;

import android.database.Cursor;

import converter.Converters;

import com.example.cardano.domain.entity.AdaWallet;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CardanoTokenQuery implements Callable {
    public final WalletDao owner;
    public final RoomSQLiteQuery statement;

    public CardanoTokenQuery(WalletDao walletDao, RoomSQLiteQuery roomSqlQuery) {
        this.owner = walletDao;
        this.statement = roomSqlQuery;
    }

    @Override
    public final Object call() throws Exception {
        BigDecimal stakeApy;

        Cursor cursor = DBUtil.query(this.owner.database, this.statement, false, null);
        try {
            ArrayList wallets = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String stake_apy;
                String stake_apy_string;
                // Positions 0 to 20 map in turn to id_credential, address_type, decimals, name,
                // short_name, alias, block_height, balance, sorting, last_sync_time, in index, out
                // index, description, stake_is_active, stake_address, stake_reward, stake_pool_id,
                // stake_apy, stake_apy_string, wallet_id and asset_id.
                int id_credential = cursor.getInt(0);
                String address_type = cursor.getString(1);
                int decimals = cursor.getInt(2);
                String name = cursor.getString(3);
                String short_name = cursor.getString(4);
                String alias = cursor.getString(5);
                String block_height = cursor.getString(6);
                Converters converters = this.owner.converter;
                converters.getClass();
                BigInteger block_height_value = Converters.toBigInteger(block_height);
                BigInteger balance = Converters.toBigInteger(cursor.getString(7));
                int sorting = cursor.getInt(8);
                long last_sync_time = cursor.getLong(9);
                int in = cursor.getInt(10);
                int out = cursor.getInt(11);
                String description = cursor.getString(12);
                // Any non-zero flag, such as 1 or 2, maps to true.
                boolean stake_is_active = cursor.getInt(13) != 0;
                String stake_address = cursor.getString(14);
                BigInteger stake_reward = Converters.toBigInteger(cursor.getString(15));
                String stake_pool_id = cursor.getString(16);
                // Positions 17 and 18 are checked for SQL NULL before reading. The APY text then
                // goes through toBigDecimal, and a null result throws, ending the whole call after
                // finally closes the cursor.
                if (cursor.isNull(17)) {
                    stake_apy = null;
                } else {
                    stake_apy = cursor.getString(17);
                }
                stakeApy = Converters.toBigDecimal(stake_apy);
                if (stakeApy == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                }
                if (cursor.isNull(18)) {
                    stake_apy_string = null;
                } else {
                    stake_apy_string = cursor.getString(18);
                }
                String wallet_id = cursor.getString(19);
                String asset_id = cursor.getString(20);
                AdaWallet adaWallet = new AdaWallet(id_credential, address_type, decimals, name, short_name, alias, block_height_value, balance, sorting, last_sync_time, in, out, description, stake_is_active, stake_address, stake_reward, stake_pool_id, stakeApy, stake_apy_string, wallet_id, asset_id);
                wallets.add(adaWallet);
            }
            return wallets;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Releasing here rather than in call lets the same statement serve repeated calls; it
        // returns to Room's pool only when this object is collected.
        this.statement.release();
    }
}
