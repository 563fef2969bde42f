/*
 * Reads every row of a Room query against the owning WalletDao's database and turns each row into
 * an AdaWallet, returning them as a list. The DAO supplies both the database and the converter.
 * The prepared statement is reused by every call and goes back to Room's pool only from finalize,
 * when the object is collected. Columns are found by name, so the SELECT may list them in any
 * order as long as all twenty-one names are present.
 */
package app.database.dao;

import android.database.Cursor;

import converter.Converters;

import com.example.cardano.domain.entity.AdaWallet;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CardanoTokenByNameQuery implements Callable {

    public final WalletDao owner;
    /**
     * Prepared, already bound query. call does not release it, so the same instance can be called
     * again.
     */
    public final RoomSQLiteQuery statement;

    public CardanoTokenByNameQuery(WalletDao walletDao, RoomSQLiteQuery roomSqlQuery) {
        this.owner = walletDao;
        this.statement = roomSqlQuery;
    }

    @Override
    public final Object call() throws Exception {
        // The false argument skips copying the cursor, and null passes no cancellation signal.
        Cursor query = DBUtil.query(this.owner.database, this.statement, false, null);
        try {
            // getColumnIndexOrThrow throws before any row is read if a named column is missing
            // from the result, so a renamed column fails at once instead of yielding a wrong
            // value.
            int idCredentialColumn = CursorUtil.getColumnIndexOrThrow(query, "id_credential");
            int addressTypeColumn = CursorUtil.getColumnIndexOrThrow(query, "address_type");
            int decimalsColumn = CursorUtil.getColumnIndexOrThrow(query, "decimals");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(query, "name");
            int shortNameColumn = CursorUtil.getColumnIndexOrThrow(query, "short_name");
            int aliasColumn = CursorUtil.getColumnIndexOrThrow(query, "alias");
            int blockHeightColumn = CursorUtil.getColumnIndexOrThrow(query, "block_height");
            int balanceColumn = CursorUtil.getColumnIndexOrThrow(query, "balance");
            int sortingColumn = CursorUtil.getColumnIndexOrThrow(query, "sorting");
            int lastSyncTimeColumn = CursorUtil.getColumnIndexOrThrow(query, "last_sync_time");
            int inIndexColumn = CursorUtil.getColumnIndexOrThrow(query, "in_index");
            int outIndexColumn = CursorUtil.getColumnIndexOrThrow(query, "out_index");
            int descriptionColumn = CursorUtil.getColumnIndexOrThrow(query, "description");
            int stakeIsActiveColumn = CursorUtil.getColumnIndexOrThrow(query, "stake_is_active");
            int stakeAddressColumn = CursorUtil.getColumnIndexOrThrow(query, "stake_address");
            int stakeRewardColumn = CursorUtil.getColumnIndexOrThrow(query, "stake_reward");
            int stakePoolIdColumn = CursorUtil.getColumnIndexOrThrow(query, "stake_pool_id");
            int stakeApyColumn = CursorUtil.getColumnIndexOrThrow(query, "stake_apy");
            int stakeApyStringColumn = CursorUtil.getColumnIndexOrThrow(query, "stake_apy_string");
            int walletIdColumn = CursorUtil.getColumnIndexOrThrow(query, "wallet_id");
            int assetIdColumn = CursorUtil.getColumnIndexOrThrow(query, "asset_id");
            // Presizing to getCount gives exactly one slot per row: 4 rows give capacity 4, and 0
            // rows give an empty list that is returned rather than null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int idCredential = query.getInt(idCredentialColumn);
                String addressType = query.getString(addressTypeColumn);
                int decimals = query.getInt(decimalsColumn);
                String name = query.getString(nameColumn);
                String shortName = query.getString(shortNameColumn);
                String alias = query.getString(aliasColumn);
                String blockHeightText = query.getString(blockHeightColumn);
                Converters converters = this.owner.converter;
                // getClass only forces a NullPointerException when the DAO's converter is null;
                // the conversions below call Converters statically.
                converters.getClass();
                BigInteger blockHeight = Converters.toBigInteger(blockHeightText);
                BigInteger balance = Converters.toBigInteger(query.getString(balanceColumn));
                int sorting = query.getInt(sortingColumn);
                long lastSyncTime = query.getLong(lastSyncTimeColumn);
                int inIndex = query.getInt(inIndexColumn);
                int outIndex = query.getInt(outIndexColumn);
                String description = query.getString(descriptionColumn);
                // SQLite has no boolean type, so any non-zero integer such as 1 reads as true and
                // 0 reads as false.
                boolean stakeIsActive = query.getInt(stakeIsActiveColumn) != 0;
                String stakeAddress = query.getString(stakeAddressColumn);
                BigInteger stakeReward = Converters.toBigInteger(query.getString(stakeRewardColumn));
                String stakePoolId = query.getString(stakePoolIdColumn);
                // Only stake_apy and stake_apy_string are checked for SQL NULL; the other text
                // columns are read with getString directly.
                String stakeApyText = query.isNull(stakeApyColumn) ? null : query.getString(stakeApyColumn);
                BigDecimal stakeApy = Converters.toBigDecimal(stakeApyText);
                // A null APY aborts the whole call with IllegalStateException and discards the
                // rows already read, while the finally block still closes the cursor.
                if (stakeApy == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                }
                String stakeApyString = null;
                if (!query.isNull(stakeApyStringColumn)) {
                    stakeApyString = query.getString(stakeApyStringColumn);
                }
                // Argument order must follow AdaWallet's constructor; wallet_id and asset_id are
                // read inline as the last two arguments.
                arrayList.add(new AdaWallet(idCredential, addressType, decimals, name, shortName, alias, blockHeight, balance, sorting, lastSyncTime, inIndex, outIndex, description, stakeIsActive, stakeAddress, stakeReward, stakePoolId, stakeApy, stakeApyString, query.getString(walletIdColumn), query.getString(assetIdColumn)));
            }
            return arrayList;
        } finally {
            // Closing in finally frees the cursor on a normal return and on any exception from
            // conversion or the null check.
            query.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the prepared statement to Room's pool only once this object is garbage
        // collected, because call leaves it open for reuse.
        this.statement.release();
    }
}
